/*
 * Splits a result contract into building the launch Intent, an optional immediate answer and
 * parsing the reply; Output keeps an immediate null value apart from no answer.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    class Output<T>(val value: T)

    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): Output<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
