/*
 * Koin definition that builds an AppApiService through SecureServiceFactory with the flag true and
 * the given error handler, then returns the result of the wrapping function.
 */
package app.di

import id.AppApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ApiFactorySecure(private val errorHandler: (Int) -> Unit, private val function: (AppApiService) -> AppApiService) :
    (Scope, DefinitionParameters) -> AppApiService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppApiService {
        return function.invoke(
            SecureServiceFactory()
                .createService(AppApiService::class.java, true, errorHandler)
        )
    }
}
