/*
 * Pairs a route component with an optional lifecycle owner.
 */
package app.signin.route

import app.mvp.MvpComponent
import androidx.lifecycle.LifecycleOwner

class RouteHolder(
    val routes: MvpComponent<Any, Any, SignInRoutes>,
    val navigator: LifecycleOwner?
)
