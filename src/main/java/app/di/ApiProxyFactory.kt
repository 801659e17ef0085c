/*
 * Wraps an AppApiService in a JDK dynamic proxy that implements only the AppApiService interface,
 * so each call goes to a ProxyInvocationHandler built from the interceptor, the wrapped service
 * and the MockApiService.
 */
package app.di

import id.AppApiService
import java.lang.reflect.Proxy
import java.lang.reflect.Method
import mock.MockApiService

class ApiProxyFactory(
    private val interceptor: (Method, Any?, Array<Any?>?) -> Any?,
    private val cacheApiService: MockApiService
) :
    (AppApiService) -> AppApiService {
    override fun invoke(apiService: AppApiService): AppApiService {
        // The proxy is defined in the wrapped service's class loader.
        return Proxy.newProxyInstance(
            apiService.javaClass.classLoader,
            arrayOf(AppApiService::class.java),
            ProxyInvocationHandler(interceptor, apiService, cacheApiService)
        ) as AppApiService
    }
}
