/*
 * Dialog button callback that opens the branch booking link in an external viewer and then closes
 * the dialog.
 */
package com.zalvolia.health.app.home.fin.booking

import android.content.Intent
import android.net.Uri
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.hangseng.gbawellness.R

class BookingLinkOpenAction(
    private val activity: BranchBookingActivity
) : (PromptDialogFragment) -> Unit {

    override fun invoke(dialog: PromptDialogFragment) {

        // membership_cid is formatted with "&" as its argument, and the result is appended to the
        // base link.
        val cidPart = activity.getString(R.string.membership_cid, "&")
        val base = activity.getString(R.string.branch_booking_link)
        val finalUrl = base + cidPart

        val intent = finalUrl.takeIf { it.isNotEmpty() }
            ?.let { Uri.parse(it) }
            ?.let { u -> Intent(Intent.ACTION_VIEW, u) }

        // A failed launch, such as no app handling the link, is swallowed so the dialog still
        // closes.
        try {
            intent?.let { activity.startActivity(it) }
        } catch (_: Exception) {
        }

        dialog.dismiss()
    }
}
