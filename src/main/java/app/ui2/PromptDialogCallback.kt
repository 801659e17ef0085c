/*
 * Forwards a dialog fragment to an optional callback, and a null callback makes invocation do
 * nothing.
 */
package app.ui2

import com.zalvolia.health.basic.dialog.PromptDialogFragment

class PromptDialogCallback(private val callback: ((PromptDialogFragment) -> Unit)?): (PromptDialogFragment) -> Unit {
    override fun invoke(p1: PromptDialogFragment) {
            callback?.invoke(p1)
    }
}
