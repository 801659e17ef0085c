/*
 * Dialog action that opens its link with ACTION_VIEW when the link is non-empty, then dismisses
 * the dialog, so an empty link only dismisses.
 */
package app.download

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment

internal class OpenLinkOnConfirm(
    private val activity: BaseActivity,
    private val link: String,
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        if (!TextUtils.isEmpty(link)) activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        dialog.dismissAllowingStateLoss()
    }
}
