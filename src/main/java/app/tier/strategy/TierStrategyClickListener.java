/*
 * Click listener for the tier strategy dialog. Type 0 passes the clicked view and the fragment to
 * the fragment's static close handler; any other type passes them to its detail handler.
 */
package app.tier.strategy;

import android.view.View;

import com.zalvolia.health.app.tier.strategy.dialog.TierStrategyDialogFragment;

public final class TierStrategyClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; only 0 is treated specially, and every other value means the
     * detail action.
     */
    public final int type;
    public final TierStrategyDialogFragment fragment;

    public TierStrategyClickListener(TierStrategyDialogFragment tierStrategyDialogFragment, int type) {
        this.type = type;
        this.fragment = tierStrategyDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TierStrategyDialogFragment.onCloseClick(this.fragment, view);
                return;
            default:
                TierStrategyDialogFragment.onDetailClick(this.fragment, view);
                return;
        }
    }
}
