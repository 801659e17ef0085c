/*
 * Declares a single route, openLoginOption, bound by @ClassBinding to LoginOptionViaActivity.
 */
package app.home.tabs

import annotations.ClassBinding
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity

interface LoginOptionRoutes {
    @ClassBinding(clazz = LoginOptionViaActivity::class)
    fun openLoginOption()
}
