/*
 * Stateless cancel handler that closes the prompt dialog even after its host has saved instance
 * state.
 */
package app.routing

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissPromptDialog : Function1<PromptDialogFragment, Unit> {
    override fun invoke(it: PromptDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
