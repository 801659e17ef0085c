/*
 * Caches the language, sends the disclaimer tracking event, then runs the prompter's constructor
 * callback. An exception at any step skips the steps after it, but finally still dismisses the
 * dialog.
 */
package app.download

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.tealium.TrackManager
import app.ui2.Utils

internal class TrackAndRunCallback(
    private val manager: AppDownloadPrompter,
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        try {
            TrackManager.cache("page_language", Utils.getLanguageCode())
            TrackManager.getInstance().trackByName("invitation_key_page_go_daasc_disclaimer")
            manager.callback?.invoke()
        } catch (_: Exception) {
        } finally {
            dialog.dismissAllowingStateLoss()
        }
    }
}
