/*
 * Runs the prompter's constructor callback rather than its pendingCallback, ignores any exception,
 * and dismisses the dialog in finally either way.
 */
package app.download

import com.zalvolia.health.basic.dialog.PromptDialogFragment

internal class RunPendingCallback(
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
