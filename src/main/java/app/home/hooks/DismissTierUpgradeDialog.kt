/*
 * Dismisses the given tier upgrade dialog, allowing this even after its host's state is saved.
 */
package app.home.hooks

import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment

internal object DismissTierUpgradeDialog : (TierUpgradeDialogFragment) -> Unit {
    override fun invoke(fragment: TierUpgradeDialogFragment) {
        fragment.dismissAllowingStateLoss()
    }
}
