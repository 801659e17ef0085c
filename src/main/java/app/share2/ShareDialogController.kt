/*
 * Drives a bottom share sheet. It inflates the sheet layout, shows the share targets in a
 * five-column grid and, on a tap, fills the target's intent with the sheet's subject, text and
 * optional file attachment according to the target's share type. ShareItemsFetcher calls setItems
 * and then bindItems on this presenter with the same list, so the "More" entry appended by
 * setItems reaches the grid. Choosing "More" opens a fresh ShareBottomSheet with the same content
 * and keeps it in pendingDialog, which setMultiSelect(true) later closes.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.onClick
import app.select.ItemPicker
import app.share.ShareDialogAdapter
import com.zalvolia.health.R.id
import com.hangseng.gbawellness.R
import app.bridge.Y
import share.ShareTarget

class ShareDialogController : ItemPicker {
    /**
     * Returns three entries: a value from Y.a(4213) followed by two fixed activity class names.
     */
    override fun getLabels() = arrayOf(Y.a(4213), "com.whatsapp.contact.picker.ContactPicker", "com.tencent.mm.ui.tools.ShareImgUI")

    override fun bindItem(t: ShareBottomSheet) {
        // Must run before the findViewById calls, which look up views in this layout; the !!
        // throws if btn_cancel is missing from it.
        t.setContentView(R.layout.dialog_article_share_simple)

        t.findViewById<TextView>(id.btn_cancel)!!.onClick {
            t.dismiss()
        }
    }

    /**
     * An empty list closes the sheet with dismissWithResult(true) and never shows it. Otherwise
     * the grid is set up, and the sheet is shown only after the adapter is attached.
     */
    override fun bindItems(t: ShareBottomSheet, targets: List<ShareTarget>) {
        if (targets.isEmpty()) {
            t.dismissWithResult(true)
        } else {
            val rv = t.findViewById<RecyclerView>(id.shareListRv)!!
            rv.layoutManager = GridLayoutManager(rv.context, 5)
            // The click callback returns true when the tap is handled here, either intercepted by
            // packageFilter or by the "More" entry. It returns false after filling the intent.
            // Types 1, 2 and 3 are mail, SMS and "More"; every other type, such as the 4 the
            // fetcher gives app targets, takes the generic branch.
            rv.adapter = ShareDialogAdapter(rv.context, targets) { target, intent ->
                // do filter
                val intercept = t.packageFilter?.invoke(target.packageName, target.activityName) == true
                if (intercept) {
                    true
                } else {
                    when (target.shareType) {
                        // SMS
                        2 -> {
                            intent.putExtra("sms_body", t.text)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            val intentForFilter = Intent(Intent.ACTION_SENDTO)
                            intentForFilter.data = Uri.parse("smsto:")
                            // The selector makes Android resolve the activity through the smsto:
                            // intent, so only apps handling SMS addresses match, while intent
                            // keeps its own extras.
                            intent.selector = intentForFilter
                            // The attachment is added only for image-share targets or activities
                            // listed in SMS_OR_MAIL_ACTIVITIES, and only when the sheet has one.
                            // FileProvider.getUriForFile throws if the file lies outside the paths
                            // configured for the package-name-based provider authority.
                            if (target.isImageShare() || ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)) {
                                t.attachment?.apply {
                                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                                rv.context,
                                                "${rv.context.packageName}.provider",
                                                this
                                        ))
                                }
                            }
                            false
                        }
                        // Mail
                        1 -> {
                            intent.putExtra(Intent.EXTRA_SUBJECT, t.subject)
                            intent.putExtra(Intent.EXTRA_TEXT, t.text)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            val intentForFilter = Intent(Intent.ACTION_SENDTO)
                            intentForFilter.data = Uri.parse("mailto:")
                            // Same pattern as SMS, but the mailto: selector limits resolution to
                            // mail apps, and the subject travels in EXTRA_SUBJECT.
                            intent.selector = intentForFilter
                            if (target.isImageShare() || ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)) {
                                t.attachment?.apply {
                                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                            rv.context,
                                            "${rv.context.packageName}.provider",
                                            this
                                    ))
                                }
                            }
                            false
                        }
                        // "More": reopen the share sheet with the same content
                        3 -> {
                            // Only one reopened sheet is kept: any earlier one is dismissed before
                            // the new one replaces it in pendingDialog.
                            if (pendingDialog != null) pendingDialog?.dismiss()
                            // The new sheet takes its filter, subject, text and attachment from
                            // the current sheet, so it offers the same content.
                            val dialog = ShareBottomSheet(t.contextProvider.value, ShareDialogView())
                            dialog.packageFilter = t.packageFilter
                            dialog.subject = t.subject
                            dialog.text = t.text
                            dialog.attachment = t.attachment
                            pendingDialog = dialog
                            pendingDialog?.show()

                            true
                        }
                        else -> {
                            // The subject goes under two keys and the text under three, so a
                            // receiver reading any one of those keys still finds it.
                            intent.putExtra(Intent.EXTRA_TITLE, t.subject)
                            intent.putExtra(Intent.EXTRA_SUBJECT, t.subject)
                            intent.putExtra(Intent.EXTRA_ASSIST_CONTEXT, t.text)
                            intent.putExtra(Intent.EXTRA_TEXT, t.text)
                            intent.putExtra("Kdescription", t.text)
                            // With an attachment, the intent's type is left unchanged. With none,
                            // or for targets outside these checks, it falls back to text/plain.
                            if (target.isImageShare() || ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)) {
                                val attachment = t.attachment
                                if (attachment != null) {
                                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                            rv.context,
                                            "${rv.context.packageName}.provider",
                                            attachment
                                    ))
                                } else {
                                    intent.type = "text/plain"
                                }
                            } else {
                                intent.type = "text/plain"
                            }
                            false
                        }
                    }
                }
            }
            t.show()
        }
    }

    /**
     * The last sheet opened through "More". It is null until then, and null again after
     * setMultiSelect(true).
     */
    private var pendingDialog: ShareBottomSheet? = null

    /**
     * Only true has an effect: it closes the reopened sheet with result true and forgets it, while
     * false leaves it open.
     */
    override fun setMultiSelect(isMultiSelect: Boolean) {
        if (isMultiSelect) {
            pendingDialog?.dismissWithResult(true)
            pendingDialog = null
        }
    }

    override fun setItems(targets: ArrayList<ShareTarget>) {
        // Mutates the caller's list by appending a "More" entry (share type 3, empty names, no
        // icon) after any sorting the caller did, so it follows all fetched targets.
        val moreTarget = ShareTarget("", "", "", null, Intent(Intent.ACTION_SEND), 3)
        targets.add(moreTarget)
    }
}
