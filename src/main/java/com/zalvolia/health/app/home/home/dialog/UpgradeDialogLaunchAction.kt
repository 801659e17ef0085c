/*
 * Dismisses the given upgrade dialog when invoked, launched on the activity's lifecycleScope so
 * nothing runs once that activity is destroyed; dismissAllowingStateLoss also works after state
 * was saved.
 */
package com.zalvolia.health.app.home.home.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class UpgradeDialogLaunchAction(
    private val activity: FragmentActivity,
    private val dialog: DMUpgradeDialogFragment
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            dialog.dismissAllowingStateLoss()
        }
    }
}
