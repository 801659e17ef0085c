/*
 * Cancel-button callback for the insurance terms dialog. It only dismisses the dialog it receives.
 */
package com.zalvolia.health.app.home.fin.insurance

import com.zalvolia.health.basic.dialog.PromptDialogFragment

object InsuranceDismissAction : (PromptDialogFragment) -> Unit {
    override fun invoke(d: PromptDialogFragment) {
        d.dismiss()
    }
}
