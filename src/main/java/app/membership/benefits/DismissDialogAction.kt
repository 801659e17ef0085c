package app.membership.benefits

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * A function that just dismisses the dialog
 */
object DismissDialogAction : Lambda<Unit>(1), (PromptDialogFragment) -> Unit {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    override fun invoke(dialogFragment: PromptDialogFragment) {
        dialogFragment.dismiss()
    }
}
