/*
 * Confirms logout from a prompt. It dismisses the dialog first, then has the settings component's
 * presenter send the logout request.
 */
package app.settings

import com.zalvolia.health.app.home.mine.settings.SettingsComponent
import com.zalvolia.health.basic.dialog.PromptDialogFragment

class LogoutDialogAction(private val component: SettingsComponent) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismiss()
        val presenter = SettingsComponent.extractPresenter(component)
        presenter.logout()
    }
}
