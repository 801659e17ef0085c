/*
 * Invokes each argument whose parameter is annotated ResultCallback with the result code and data,
 * skipping arguments that are null or are not two-argument functions.
 */
package app.common.api

import android.content.Intent
import java.lang.reflect.Method
import annotations.ResultCallback

class CallbackInvoker(val method: Method, val args: Array<Any?>) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        method.parameterAnnotations.withIndex().forEach { (parameterIndex, parameterAnnotations) ->
            if (parameterAnnotations.firstOrNull { it is ResultCallback } != null) {
                (args[parameterIndex] as? (Int, Intent?) -> Unit)?.invoke(resultCode, data)
            }
        }
    }
}
