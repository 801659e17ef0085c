/*
 * OK-button callback for the insurance terms dialog. It opens the insurance purchase link with a
 * fixed campaign query appended, then dismisses the dialog.
 */
package com.zalvolia.health.app.home.fin.insurance

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.hangseng.gbawellness.R

class InsuranceBuyLinkAction(
    private val activity: HsInsuranceActActivity
) : (PromptDialogFragment) -> Unit {

    override fun invoke(dialog: PromptDialogFragment) {

        val base = activity.getString(R.string.buy_hs_insurance_link)

        val finalUrl = base + "?cid=ins-wellness:wellness-check-in-silver-offer:affiliate:wellness-app:in-app-message"

        val intent: Intent? = finalUrl.let { u ->
            if (TextUtils.isEmpty(u)) return@let null
            Intent(Intent.ACTION_VIEW, Uri.parse(u))
        }

        // Launch failures, such as no app handling the link, are swallowed so the dialog is
        // dismissed regardless.
        try {
            intent?.let { activity.startActivity(it) }
        } catch (_: Exception) {

        }

        dialog.dismiss()
    }
}
