package login

import android.view.View
import app.download.AppDownloadPrompter
import com.zalvolia.health.app.agreement.tc.Login2DaascActivity

/**
 * The DAASC page's buttons: 0 goes back, 1 hands over to the bank app (or offers its download)
 * for the sign-in, which comes back as a deep link with the auth code.
 */
class LoginClickListener(private val activity: Login2DaascActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> activity.onBackPressed()
            else -> {
                lateinit var prompter: AppDownloadPrompter
                prompter = AppDownloadPrompter(activity) { prompter.openUrl(BANK_APP_LINK) }
                prompter.checkInstalled { prompter.openUrl(BANK_APP_LINK) }
            }
        }
    }

    companion object {
        /** The bank app's redirection link, as TierUpgradeFragment opens it. */
        const val BANK_APP_LINK = "examplebankapp://open/?key=pib_olive_redirection"
    }
}
