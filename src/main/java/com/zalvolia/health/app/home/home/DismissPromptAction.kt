/*
 * Dismisses a prompt dialog, and does so even after the host's state has been saved.
 */
package com.zalvolia.health.app.home.home

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object DismissPromptAction : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
