/*
 * Routes clicks on the tier-upgrade dialog by kind: 0 closes, 1 continues, and every other value
 * is treated as the coupon action. Each case passes the dialog and the clicked view to a static
 * handler on the dialog class.
 */
package app.tier.dialog;

import android.view.View;

import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment;

public final class TierUpgradeClickListener implements View.OnClickListener {

    public final int kind;
    public final TierUpgradeDialogFragment dialog;

    public TierUpgradeClickListener(TierUpgradeDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TierUpgradeDialogFragment.onCloseClick(dialog, view);
                break;
            case 1:
                TierUpgradeDialogFragment.onContinueClick(dialog, view);
                break;
            default:
                TierUpgradeDialogFragment.onCouponClick(dialog, view);
                break;
        }
    }
}
