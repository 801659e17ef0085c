/*
 * Dialog button action that performs back navigation on the fragment's activity when one is
 * attached.
 */
package com.zalvolia.health.basic

import com.zalvolia.health.basic.dialog.PromptDialogFragment

class PromptBackCallback(private val fragment: QrScanFragment) :
    (PromptDialogFragment) -> Unit {
    override fun invoke(it: PromptDialogFragment) {
        fragment.activity?.onBackPressed()
    }
}
