/*
 * Koin definition that builds an AppApiService through PlainServiceFactory with the flag false and
 * the given error handler, then passes it through the wrapping function.
 */
package app.di

import id.AppApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ApiFactoryPlain(private val errorHandler: (Int) -> Unit, private val function: (AppApiService) -> AppApiService) :
    (Scope, DefinitionParameters) -> AppApiService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppApiService {
        // The caller receives whatever the function returns; in AppModules that is the proxy built
        // by ApiProxyFactory, not the raw service.
        return function.invoke(
            PlainServiceFactory()
                .createService<AppApiService>(AppApiService::class.java, false, errorHandler)
        )
    }
}
