/*
 * Dismisses the given prompt dialog, allowing state loss so late dismissal doesn't throw.
 */
package app.ui2

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissPromptDialog : (PromptDialogFragment) -> Unit {
    override fun invoke(fragment: PromptDialogFragment) =
        fragment.dismissAllowingStateLoss()
}
