/*
 * Shared callback that only dismisses whichever prompt dialog it receives.
 */
package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object PromptCloseHandler : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismiss()
    }
}
