/*
 * Callbacks the login code uses to toggle loading, report failures and supply the lifecycle owner
 * that requests bind to.
 */
package app.login4

import androidx.lifecycle.LifecycleOwner
import app.network.ApiException

interface LoginView {
    fun onFail(apiException: ApiException?)
    val lifecycleOwner: LifecycleOwner?
    fun unLoading()
    fun onLoading()
}
