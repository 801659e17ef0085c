/*
 * Declares two methods annotated against LoginOptionViaActivity. One takes no arguments, and the
 * other registers a callback that receives an Int code and an optional Intent.
 */
package app.loginoption

import android.content.Intent
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ResultCallback
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity

interface LoginOptionRouter {
    @ClassBinding(clazz = LoginOptionViaActivity::class)
    fun openLoginOptionPage()

    @ClassRoute(clazz = LoginOptionViaActivity::class)
    fun setResultCallback(@ResultCallback callback: Function2<Int, Intent?, Unit>)
}
