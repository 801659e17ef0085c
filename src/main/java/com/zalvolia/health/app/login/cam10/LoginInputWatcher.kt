/*
 * Keeps the login button and the error display in step with the mobile and password fields. After
 * each edit it reads both fields, so one watcher gives the same result whichever field it is
 * attached to.
 */
package com.zalvolia.health.app.login.cam10

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalvolia.health.R

class LoginInputWatcher(private val component: LoginComponent, private val owner:LoginComponent.LoginPresenterView):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Login is only possible once both mobile and password are filled in
        component.findViewById<TextView>(R.id.tv_login).isEnabled = !TextUtils.isEmpty(component.findViewById<EditText>(R.id.edt_mobile).text) &&
                !TextUtils.isEmpty(component.findViewById<EditText>(R.id.edt_pwd).text)
        // Every edit clears the selected state of both fields, hides the error space and detaches
        // the owner's error bubble, so an earlier error disappears as soon as the user types
        // again.
        component.findViewById<EditText>(R.id.edt_mobile).isSelected  = false
        component.findViewById<EditText>(R.id.edt_pwd).isSelected  = false
        component.findViewById<View>(R.id.error_space).visibility = View.GONE
        owner.errorBubble.detach()
    }
}
