package app.listeners

import android.view.View
import app.common.api.IntentProxyFactory
import app.loginoption.LoginOptionRouter

/**
 * The "log in" prompt of a page that a guest is reading: opens the login options.
 */
class LoginClickListener(private val host: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        IntentProxyFactory.createForContext(host.context, LoginOptionRouter::class.java)
            .openLoginOptionPage()
    }
}
