/*
 * Declares one Kind.Single definition for Context in the holder's default state, produced by
 * ContextFactory from the context passed to this module.
 */
package di

import android.content.Context
import app.definitions.BeanDefinition
import app.definitions.Kind
import app.state3.StateHolder

class ContextModule(val context: Context) : Function1<StateHolder, Unit> {
    override fun invoke(state: StateHolder) {
        state.defaultState.declare(
            BeanDefinition(
                state.defaultState,
                Context::class,
                null,
                ContextFactory(this),
                Kind.Single,
                emptyList(),
                state.combine(false, false)
            )
        )
    }
}
