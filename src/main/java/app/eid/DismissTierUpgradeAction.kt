/*
 * Function object that closes a TierUpgradeDialogFragment, even when the host has already saved
 * its instance state.
 */
package app.eid

import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment

object DismissTierUpgradeAction : (TierUpgradeDialogFragment) -> Unit {
    override fun invoke(dialog: TierUpgradeDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
