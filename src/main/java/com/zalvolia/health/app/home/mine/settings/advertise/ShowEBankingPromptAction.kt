/*
 * Click handler that shows the terms dialog and, once the user confirms, opens a fixed
 * online-banking URL with an ACTION_VIEW intent and then closes the dialog.
 */
package com.zalvolia.health.app.home.mine.settings.advertise

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.ui2.TermsDialogFactory

class ShowEBankingPromptAction(private val activity: AdvertiseSettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The lambda runs only from the dialog's confirm path and receives the dialog as it.
        TermsDialogFactory.showHaseTermsDialog(activity) {
            val url = "https://online-banking.example/"
            val intent = if (TextUtils.isEmpty(url)) {
                null
            } else {
                Uri.parse(url).run {
                    Intent(Intent.ACTION_VIEW, this)
                }
            }
            activity.startActivity(intent)
            // Dismissing with state loss allowed avoids an exception if the activity has already
            // saved its state while the browser opens.
            it.dismissAllowingStateLoss()
        }.show(activity.supportFragmentManager)
    }
}
