/*
 * Forwards a click to one of two static AdvertisingSpace handlers, passing the banner and space
 * captured at construction along with the clicked view.
 */
package app.ad;

import android.view.View;

import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace;
import com.zalvolia.retrofit_data.entity.resposne.TimeLimitDiscountBannerVoX;

public final class AdvertisingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a given instance always takes the same branch.
     */
    public final int mode;
    public final TimeLimitDiscountBannerVoX banner;
    public final AdvertisingSpace space;

    public AdvertisingClickListener(TimeLimitDiscountBannerVoX timeLimitDiscountBannerVoX, AdvertisingSpace advertisingSpace, int i) {
        this.mode = i;
        this.banner = timeLimitDiscountBannerVoX;
        this.space = advertisingSpace;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 picks the primary handler; every other value, not just 1, falls through to the
        // secondary one.
        switch (this.mode) {
            case 0:
                AdvertisingSpace.onPrimaryClick(this.banner, this.space, view);
                return;
            default:
                AdvertisingSpace.onSecondaryClick(this.banner, this.space, view);
                return;
        }
    }
}
