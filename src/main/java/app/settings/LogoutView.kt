/*
 * Lists what the logout screen offers: click handling, a loading indicator and the local logout
 * step.
 */
package app.settings

import android.view.View

interface LogoutView {

    fun onClick(v: View)

    fun showLoading()

    fun hideLoading()

    fun executeLogout()

}
