/*
 * Koin definition for the unqualified AppApiService: it looks up and returns the singleton
 * registered under "api2", so unnamed requests share that instance.
 */
package app.di

import id.AppApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ApiResolver : (Scope, DefinitionParameters) -> AppApiService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppApiService {

        val qualifier = named("api2");
        val resolve = scope.get<AppApiService>(AppApiService::class, qualifier, null)
        return resolve
    }
}
