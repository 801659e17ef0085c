/*
 * Abstract binding for the fragment_tier_preview layout. It keeps a discount-info header binding,
 * an upgrade-guides component and three status bindings as final fields. It also holds the level,
 * tier and upgrade-guide variables, whose setters a subclass implements to schedule rebinding. The
 * inflate helper creates the layout through the data binding library and returns the binding
 * produced for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tier.TierViewModel;
import com.zalvolia.health.app.tier.detail.component.TierUpgradeGuidesComponent;
import preview.PreviewShowData;

public abstract class TierDetailBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_LEVEL = 0;

    public final TierDiscountInfoBinding mHeaderComponent;

    public final TierUpgradeGuidesComponent mGuidesComponent;

    public final AbstractStatusBinding mRewardsComponent;

    public final AbstractStatusBinding mMembershipComponent;

    public final AbstractStatusBinding mOfferComponent;

    public Integer mLevel;

    public TierViewModel mTier;

    public PreviewShowData mUpgradeGuide;

    public abstract void setLevel(Integer v1);

    public abstract void setTier(TierViewModel v1);

    public abstract void setUpgradeGuide(PreviewShowData v1);

    /**
     * Only the five component arguments are stored; localFieldCount goes to ViewDataBinding as the
     * number of observed slots.
     */
    public TierDetailBaseBinding(Object dataBindingComponent, View root, int localFieldCount,
                                    View background, TierDiscountInfoBinding headerComponent, TierUpgradeGuidesComponent guideComponent, AbstractStatusBinding rewardsComponent, AbstractStatusBinding membershipComponent, AbstractStatusBinding offerComponent, View space, TextView title) {
        super(dataBindingComponent, root, localFieldCount);
        this.mHeaderComponent = headerComponent;
        this.mGuidesComponent = guideComponent;
        this.mRewardsComponent = rewardsComponent;
        this.mMembershipComponent = membershipComponent;
        this.mOfferComponent = offerComponent;
    }

    public Integer getLevel() {
        return mLevel;
    }

    public TierViewModel getTier() {
        return mTier;
    }

    public PreviewShowData getUpgradeGuide() {
        return mUpgradeGuide;
    }

    /**
     * Inflates fragment_tier_preview with no binding component, attaching the result to root only
     * when attachToRoot is true.
     */
    @androidx.annotation.NonNull
    public static TierDetailBaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TierDetailBaseBinding>inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_tier_preview, root, attachToRoot, null);
    }
}
