/*
 * Confirm callback for a prompt dialog. It records a tracking event, closes the dialog, and opens
 * baseUrl with a fixed cid query parameter in whatever activity handles ACTION_VIEW.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.tealium.TrackManager

class OpenWebPageAction(private val baseUrl: String, private val fragment: CardIsNotBoundFragment) :
    (PromptDialogFragment) -> Unit {
    /** 确认后在浏览器中打开网页 */
    override fun invoke(dialog: PromptDialogFragment) {
        TrackManager.instance.trackByName("open-hangseng-web-page-confirm-button")
        // The prompt is dismissed before the launch, so it closes even if startActivity fails.
        dialog.dismissAllowingStateLoss()
        val url = "$baseUrl?cid=ins-wellness:card-application:affiliate:wellness-app:in-app-message"
        var intent: Intent? = null
        if (!TextUtils.isEmpty(url)) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        fragment.startActivity(intent)
    }
}
