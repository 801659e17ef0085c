/*
 * Closes the given dialog, even after its state has been saved.
 */
package app.download

import com.zalvolia.health.basic.dialog.PromptDialogFragment

internal object DismissAction : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) = dialog.dismissAllowingStateLoss()
}
