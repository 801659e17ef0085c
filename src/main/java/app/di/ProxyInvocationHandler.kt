package app.di

import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import mock.MockApiService

/**
 * Every AppApiService call goes to the real service through invoker. When the server can't be
 * reached (an IOException on the call), the answer comes from the app's mock, which keeps a copy
 * of the responses in assets; a call that the mock has no answer for fails as the network did.
 */
class ProxyInvocationHandler(
    private val invoker: (Method, Any?, Array<Any?>?) -> Any?,
    private val apiService: Any,
    private val cacheApiService: MockApiService
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return invoker(method, this, args)
        }
        val result = invoker(method, apiService, args)
        if (result !is Observable<*>) return result
        @Suppress("UNCHECKED_CAST")
        return (result as Observable<Any>).onErrorResumeNext { error: Throwable ->
            if (error !is IOException) Observable.error<Any>(error)
            else Observable.defer {
                try {
                    invoker(method, cacheApiService, args) as Observable<Any>
                } catch (e: InvocationTargetException) {
                    Observable.error<Any>(error)
                }
            }
        }
    }
}
