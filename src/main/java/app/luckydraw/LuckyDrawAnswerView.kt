/*
 * Callbacks an answer screen gives its presenter: lifecycle owner, loading toggles, completion,
 * failure.
 */
package app.luckydraw

import app.network.ApiException
import androidx.lifecycle.LifecycleOwner

interface LuckyDrawAnswerView {

    val lifecycleOwner: LifecycleOwner

    fun onLoading()

    fun unLoading()

    fun answerOver()

    fun onFail(exception: ApiException)

}
