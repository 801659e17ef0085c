/*
 * When invoked with a StateHolder, registers one Kind.Single definition for Application in the
 * holder's default state, built by ApplicationFactory from this module's context.
 */
package di

import android.app.Application
import android.content.Context
import app.definitions.BeanDefinition
import app.definitions.Kind
import app.state3.StateHolder

class ApplicationModule(val context: Context) : Function1<StateHolder, Unit> {
    override fun invoke(state: StateHolder) {
        state.defaultState.declare(
            BeanDefinition(
                state.defaultState,
                Application::class,
                null,
                ApplicationFactory(this),
                Kind.Single,
                emptyList(),
                state.combine(false, false)
            )
        )
    }
}
