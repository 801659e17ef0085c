/*
 * A dialog callback that builds a view intent for a fixed web address through IntentFactory,
 * starts it from the fragment, and then dismisses the dialog.
 */
package com.zalvolia.health.app.login.registerPwd

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.policy.IntentFactory
import com.zalvolia.health.basic.dialog.PromptDialogFragment

class EBankingDialogAction(
    private val f: RegisterAndPwdFragment,
    url: String
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        f.requireContext()
        // The link target is fixed; the url argument is not used.
        val intent = if (TextUtils.isEmpty("https://ebanking.example/")) {
            null
        } else {
            val uri = Uri.parse("https://ebanking.example/")
            IntentFactory.create(
                uri, Intent.ACTION_VIEW, uri, ""
            )
        }
        f.startActivity(intent)
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws once the
        // fragment state has been saved.
        dialog.dismissAllowingStateLoss()
    }
}
