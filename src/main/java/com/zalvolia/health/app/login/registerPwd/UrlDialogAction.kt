/*
 * A dialog action that opens the given url through a view intent built by IntentFactory and then
 * dismisses the dialog with state loss allowed.
 */
package com.zalvolia.health.app.login.registerPwd

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.policy.IntentFactory
import com.zalvolia.health.basic.dialog.PromptDialogFragment

class UrlDialogAction(
    private val f: RegisterAndPwdFragment,
    private val url: String,
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        val context = f.requireContext()
        // An empty url yields no intent, and the null check below then skips startActivity, so the
        // dialog still closes.
        val intent = if (TextUtils.isEmpty(url)) {
            null
        } else {
            val uri = Uri.parse(url)
            IntentFactory.create(
                uri, Intent.ACTION_VIEW, uri, ""
            )
        }
        if (intent != null) {
            f.startActivity(intent)
        }
        dialog.dismissAllowingStateLoss()
    }
}
