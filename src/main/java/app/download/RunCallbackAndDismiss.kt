/*
 * Runs the prompter's constructor callback, swallowing any exception, and dismisses in finally so
 * the dialog always closes.
 */
package app.download

import com.zalvolia.health.basic.dialog.PromptDialogFragment

internal class RunCallbackAndDismiss(
    private val manager: AppDownloadPrompter,
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        try {
            manager.callback?.invoke()
        } catch (_: Exception) {
        } finally {
            dialog.dismissAllowingStateLoss()
        }
    }
}
