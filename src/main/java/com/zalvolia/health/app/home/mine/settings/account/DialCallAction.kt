/*
 * Starts a call to the URI built from NativeUtils.a(860). When true is passed, ACTION_CALL places
 * the call directly; otherwise ACTION_DIAL opens the dialer with the number filled in.
 */
package com.zalvolia.health.app.home.mine.settings.account

import android.content.Intent
import android.net.Uri
import app.bridge.NativeUtils

class DialCallAction(
    private val activity: DeleteAccountBookActivity,
) : (Boolean) -> Unit {

    override fun invoke(callPhone: Boolean) {
        val data = Uri.parse(NativeUtils.a(860))

        if (callPhone) {
            Intent(Intent.ACTION_CALL).let {
                it.data = data
                activity.startActivity(it)
            }
        } else {
            Intent(Intent.ACTION_DIAL, data).let { activity.startActivity(it) }
        }
    }
}
