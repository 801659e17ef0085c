/*
 * Routes a click to one of two static MemberBenefitsComponent handlers, passing the captured
 * component and the clicked view.
 */
package app.ad;

import android.view.View;

import com.zalvolia.health.app.dynamic.ad.MemberBenefitsComponent;

public final class MemberBenefitsClickListener implements View.OnClickListener {
    public final int mode;
    public final MemberBenefitsComponent component;

    public MemberBenefitsClickListener(MemberBenefitsComponent memberBenefitsComponent, int i) {
        this.mode = i;
        this.component = memberBenefitsComponent;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls the primary handler; any other value, not only 1, calls the secondary one.
        switch (this.mode) {
            case 0:
                MemberBenefitsComponent.onPrimaryClick(this.component, view);
                return;
            default:
                MemberBenefitsComponent.onSecondaryClick(this.component, view);
                return;
        }
    }
}
