/*
 * Ignores the dialog it receives and calls openArticleTab on the captured navigator each time.
 */
package app.basic.rx

import com.zalvolia.health.basic.dialog.PromptDialogFragment

class DismissCallback(
    private val navigator: ActionRouter.ScreenNavigator
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        navigator.openArticleTab()
    }
}
