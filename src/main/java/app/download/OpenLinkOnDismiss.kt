/*
 * Behaves like OpenLinkOnConfirm: a non-empty link is opened with ACTION_VIEW, and the dialog is
 * then dismissed whether or not anything opened.
 */
package app.download

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment

internal class OpenLinkOnDismiss(
    private val activity: BaseActivity,
    private val link: String,
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        if (!TextUtils.isEmpty(link)) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        dialog.dismissAllowingStateLoss()
    }
}
