/*
 * Stateless click handler that closes the given prompt dialog through a plain dismiss.
 */
package app.routing

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissDialogAction : Function1<PromptDialogFragment, Unit> {
    override fun invoke(it: PromptDialogFragment) {
        it.dismiss()
    }
}
