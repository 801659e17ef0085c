/*
 * Turns a permission result into a phone intent for the contact number: when granted it places the
 * call directly, otherwise it opens the dialer with the number filled in.
 */
package com.zalvolia.health.app.agreement.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

class CallAction(private val view: View?, private val fragment: ContactUsFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val v = view as TextView
        val data = Uri.parse("tel:${ContactUsFragment.CONTACT_NUM}")

        if (granted) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = data
            fragment.startActivity(intent)
        } else {
            // The dialer needs no permission, and the user confirms the call there.
            fragment.startActivity(Intent(Intent.ACTION_DIAL, data))
        }
    }


}
