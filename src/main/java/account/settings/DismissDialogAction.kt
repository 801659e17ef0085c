/*
 * A stateless function object that dismisses whichever prompt dialog it is given, allowing state
 * loss.
 */
package account.settings

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissDialogAction: (PromptDialogFragment) -> Unit {

    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
