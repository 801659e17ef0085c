/*
 * The ItemPicker for the simple share sheet. It inflates a layout with a cancel button, appends
 * one generic send target, and shows the fetched targets in a horizontal list. When a target is
 * picked, its intent is filled from the sheet's subject, text and attachment according to
 * shareType, with a mail or SMS selector for types 1 and 2. The sheet is shown only after items
 * are bound; an empty list dismisses it instead.
 */
package app.share2

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.select.ItemPicker
import app.share.ShareDialogAdapter
import click.bind
import com.zalvolia.health.R
import share.ShareTarget

class ShareDialogView : ItemPicker {

    override fun setItems(list: ArrayList<ShareTarget>) {
        // Adds a send target with empty names and type 3, which bindItems handles in its else
        // branch.
        list.add(ShareTarget("", "", "", null, Intent(Intent.ACTION_SEND), 3))
    }

    override fun getLabels(): Array<String>? {
        // Null makes the sheet fall back to its default activity list.
        return null
    }

    /**
     * Does nothing here, so dismissWithResult only dismisses.
     */
    override fun setMultiSelect(multiSelect: Boolean) {
    }

    override fun bindItem(sheet: ShareBottomSheet) {
        sheet.setContentView(R.layout.dialog_article_share_simple)
        // The !! throws if the inflated layout lacks the cancel button.
        sheet.findViewById<TextView>(R.id.btn_cancel)!!.bind(CancelClickListener(sheet, 0))
    }

    override fun bindItems(sheet: ShareBottomSheet, list: List<ShareTarget>) {
        // With no targets the sheet closes without ever being shown.
        if (list.isEmpty()) {
            sheet.dismissWithResult(true)
            return
        }

        val recyclerView = sheet.findViewById<RecyclerView>(R.id.shareListRv)!!
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // The handler returns true only when packageFilter claims the target; every other path
        // returns false after filling the intent.
        recyclerView.adapter = ShareDialogAdapter(recyclerView.context,
            list) intentHandler@ { target, intent ->
            // a filter that accepts the target handles it itself
            if (sheet.packageFilter?.invoke(target.packageName, target.activityName) == true) {
                return@intentHandler true
            }

            when (target.shareType) {
                // Mail-style share: the mailto: selector makes only mail-handling apps resolve it,
                // while the extras carry subject and text.
                1 -> {
                    intent.putExtra(Intent.EXTRA_SUBJECT, sheet.subject)
                    intent.putExtra(Intent.EXTRA_TEXT, sheet.text)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.selector = Intent(Intent.ACTION_SENDTO).apply {
                        setData(Uri.parse("mailto:"))
                    }
                    // A target that is neither an image share nor listed returns here with text
                    // only; a listed target with a null attachment also gets no stream.
                    val needWithAttachment = target.isImageShare() ||
                            ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)
                    if (!needWithAttachment) {
                        return@intentHandler false
                    }
                    sheet.attachment?.let {
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                recyclerView.context,
                                recyclerView.context.packageName + ".provider",
                                it
                            )
                        )
                    }
                }
                2 -> {
                    // SMS variant: the text goes in sms_body, and the smsto: selector limits
                    // resolution to messaging apps.
                    intent.putExtra("sms_body", sheet.text)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.selector = Intent(Intent.ACTION_SENDTO).apply {
                        setData(Uri.parse("smsto:"))
                    }
                    val needWithAttachment = target.isImageShare() ||
                            ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)
                    if (!needWithAttachment) {
                        return@intentHandler false
                    }
                    sheet.attachment?.let {
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                recyclerView.context,
                                recyclerView.context.packageName + ".provider",
                                it
                            )
                        )
                    }
                }
                else -> {
                    // Fills title, subject, text and a custom description key from the same two
                    // sheet fields.
                    intent.putExtra(Intent.EXTRA_TITLE, sheet.subject)
                    intent.putExtra(Intent.EXTRA_SUBJECT, sheet.subject)
                    intent.putExtra(Intent.EXTRA_ASSIST_CONTEXT, sheet.text)
                    intent.putExtra(Intent.EXTRA_TEXT, sheet.text)
                    intent.putExtra("Kdescription", sheet.text)
                    val needWithAttachment = target.isImageShare() ||
                            ShareBottomSheet.SMS_OR_MAIL_ACTIVITIES.contains(target.activityName)
                    // An image or listed target with a file gets EXTRA_STREAM; a missing file, or
                    // any other target, falls back to type text/plain.
                    if (needWithAttachment) {
                        sheet.attachment?.let {
                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    recyclerView.context,
                                    recyclerView.context.packageName + ".provider",
                                    it
                                )
                            )
                        } ?: run {
                            intent.type = "text/plain"
                        }
                    } else {
                        intent.type = "text/plain"
                    }
                    // Only this branch dismisses the sheet itself.
                    sheet.dismissWithResult(true)
                }
            }
            return@intentHandler false
        }
        // The sheet is shown only here, after the adapter is set.
        sheet.show()
    }
}
