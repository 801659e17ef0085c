/*
 * Calls a reflected method on the target, spreading the argument array; a null array means no
 * arguments.
 */
package app.di

import java.lang.reflect.Method

object ReflectInvoker : (Method, Any?, Array<Any?>?) -> Any? {
    override fun invoke(method: Method, any: Any?, objects: Array<Any?>?): Any? {
        return if (objects == null) {
            method.invoke(any)
        } else {
            method.invoke(any, *objects)
        }
    }
}
