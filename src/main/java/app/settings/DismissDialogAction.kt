/*
 * A reusable callback that only dismisses the given prompt dialog.
 */
package app.settings

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissDialogAction : (PromptDialogFragment) -> Unit {

    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismiss()
    }

}
