/*
 * Forwards a click on one of the tier strategy items to the matching static handler on
 * TierStrategyFragment, chosen by the index given at construction.
 */
package app.tier.click;

import android.view.View;

import com.zalvolia.health.app.tier.strategy.content.TierStrategyFragment;

public final class TierStrategyClickListener implements View.OnClickListener {
    public final int index;
    public final TierStrategyFragment fragment;

    public TierStrategyClickListener(TierStrategyFragment tierStrategyFragment, int i) {
        this.index = i;
        this.fragment = tierStrategyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0, 1 and 2 each pick their own handler; every other value, including 3 and
        // negatives, falls to onFourthItemClick.
        switch (this.index) {
            case 0:
                TierStrategyFragment.onFirstItemClick(this.fragment, view);
                return;
            case 1:
                TierStrategyFragment.onSecondItemClick(this.fragment, view);
                return;
            case 2:
                TierStrategyFragment.onThirdItemClick(this.fragment, view);
                return;
            default:
                TierStrategyFragment.onFourthItemClick(this.fragment, view);
                return;
        }
    }
}
