package app.routing

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * Dismisses the [PromptDialogFragment] without taking any other action.
 */
object DismissPromptAction : Lambda<Unit>(1), (PromptDialogFragment) -> Unit {

    override fun invoke(fragment: PromptDialogFragment) {
        // Plain dismiss, unlike the confirm path's dismissAllowingStateLoss, so it throws if
        // called after the host's state has been saved.
        fragment.dismiss()
    }
}
