/*
 * Forwards tier card clicks to one of two static handlers on TierCardComponent. It passes along
 * the component and the clicked view.
 */
package tier.click;

import android.view.View;

import com.zalvolia.health.app.tier.detail.component.TierCardComponent;

public final class TierCardClickListener implements View.OnClickListener {
    public final int type;
    public final TierCardComponent obj;

    public TierCardClickListener(TierCardComponent tierCardComponent, int type) {
        this.type = type;
        this.obj = tierCardComponent;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the first handler, and every other value goes to the second.
        switch (this.type) {
            case 0:
                TierCardComponent.init$lambda$1(this.obj, view);
                return;
            default:
                TierCardComponent.init$lambda$2(this.obj, view);
                return;
        }
    }
}
