/*
 * Returns the owning module's context for every request, ignoring scope and arguments.
 */
package di

import android.content.Context
import app.args.ArgsHolder
import app.scopes.Scope

class ContextFactory(val owner: ContextModule) : Function2<Scope, ArgsHolder, Context> {
    override fun invoke(doAllow: Scope, parameterHolder: ArgsHolder) = owner.context
}
