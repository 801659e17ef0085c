/*
 * Koin definition that builds a new EventCenter on each call; under single, Koin keeps the first
 * one.
 */
package app.di

import com.zalvolia.health.tools.EventCenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EventCenterFactory : (Scope, DefinitionParameters) -> EventCenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventCenter {
        return EventCenter()
    }
}
