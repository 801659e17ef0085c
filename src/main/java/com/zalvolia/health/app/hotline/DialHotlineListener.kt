/*
 * Opens the phone dialer prefilled with the hotline number; ACTION_DIAL only shows the number and
 * places no call.
 */
package com.zalvolia.health.app.hotline

import android.content.Intent
import android.net.Uri
import android.view.View

class DialHotlineListener(private val fragment: HotlinePopFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        with(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${HotlinePopFragment.HOTLINE}"))) {
            fragment.startActivity(this)
        }
    }
}
