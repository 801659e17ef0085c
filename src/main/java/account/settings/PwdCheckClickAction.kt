/*
 * Acts on a prompt dialog using the presenter's last loaded settings. If a password is set, it
 * sends the base-status request and reloads the settings on success; if not, it opens password
 * setup. The dialog is dismissed in every case.
 */
package account.settings

import app.common.api.ApiCallbackBuilder
import com.zalvolia.health.app.home.mine.settings.account.AccountSettingsActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment

class PwdCheckClickAction(
    private val activity: AccountSettingsActivity
) : (PromptDialogFragment) -> Unit {

    override fun invoke(promptDialog: PromptDialogFragment) {

        val presenter = activity.controller
        // If no settings have loaded yet, the click only dismisses the dialog.
        presenter.accountData2?.let { settings ->
            if (settings.isPwdSet()) {
                // The loading indicator is shown inside sourceProvider, so it appears when the
                // request source is built. Both callbacks hide it again.
                ApiCallbackBuilder(
                    subscribeImmediately = false,
                    sourceProvider = {
                        presenter.accountData.showLoading()
                        presenter.model.fetchBaseStatus()
                    }
                ).apply {
                    setOnSuccess {
                        presenter.accountData.hideLoading()
                        presenter.accountData.onRequestSuccess()
                        // Reloads the settings so that accountData2 and the view show the state
                        // after the request.
                        presenter.loadAccountSettings()
                    }
                    setOnFail {
                        presenter.accountData.hideLoading()
                        presenter.accountData.showError(it)
                    }
                }.subscribe()
            } else {
                presenter.accountData.navigateToPwdSetup()
            }
        }

        promptDialog.dismissAllowingStateLoss()
    }
}
