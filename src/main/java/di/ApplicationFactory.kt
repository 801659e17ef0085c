/*
 * Supplies the Application by casting the module's context, ignoring scope and arguments; a
 * context that is not an Application throws ClassCastException.
 */
package di

import android.app.Application
import app.args.ArgsHolder
import app.scopes.Scope

class ApplicationFactory(val owner: ApplicationModule) : Function2<Scope, ArgsHolder, Application> {
    override fun invoke(scope: Scope, parameterHolder: ArgsHolder): Application {
        return owner.context as Application
    }
}
