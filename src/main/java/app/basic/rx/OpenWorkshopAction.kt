/*
 * Opens the article tab, but first shows the health terms dialog when SessionManager reports no
 * consent given. In that case the tab opens from the dialog's dismiss callback instead of
 * directly.
 */
package app.basic.rx

import app.listeners.SessionManager
import app.ui2.TermsDialogFactory
import com.zalvolia.health.basic.BaseActivity

class OpenWorkshopAction(
    private val router: ActionRouter,
    private val activity: BaseActivity,
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        with(router) {
            if (!SessionManager.instance.consentGiven) {
                TermsDialogFactory.showHealthTermsDialog(activity = activity, onDismiss = { callback.openArticleTab() }).show(activity)
            } else {
                callback.openArticleTab()
            }
        }
    }
}
