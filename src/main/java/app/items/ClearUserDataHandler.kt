/*
 * Dialog callback that dismisses the prompt and marks consent as given in SessionManager. It then
 * writes true into the region's preference file and opens the article tab through the host's
 * navigator, when one exists.
 */
package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import app.ui2.PrefBooleanWriter

class ClearUserDataHandler(
    private val host: LuckyTaskAdapter
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismiss()
        val context = host.getContext()
        SessionManager.instance.consentGiven = true
        // The file name is built from the session region read at this moment, so each region keeps
        // its own flag.
        val prefs = EditablePreferences(
            context, "app-user-sp-" + SessionManager.instance.region
        )
        prefs.edit2(PrefBooleanWriter(true))
        prefs.apply()
        val navigator = host.getNavigator()
        // With no navigator, the flag is still saved but no tab opens.
        if (navigator != null) {
            navigator.openArticleTab(host.resultCallback)
        }
        return Unit
    }
}
