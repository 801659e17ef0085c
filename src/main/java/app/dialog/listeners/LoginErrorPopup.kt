/*
 * Builds the login error popup: it inflates its layout as the anchor view, fills in the message,
 * and returns itself so attachTo can follow.
 */
package app.dialog.listeners

import android.content.Context
import android.widget.TextView
import com.hangseng.gbawellness.R

class LoginErrorPopup(context: Context) : AnchoredPopupHost(context) {

    fun showLoginError(msg: String): LoginErrorPopup {
        anchorView = inflater.inflate(R.layout.popup_login_error, null)
        val txtError = anchorView!!.findViewById<TextView>(com.zalvolia.health.R.id.txt_error)
        txtError.text = msg
        return this
    }
}
