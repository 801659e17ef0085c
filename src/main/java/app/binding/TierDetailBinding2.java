/*
 * Abstract binding holder for the tier detail layout. inflate builds it from fragment_my_tier
 * through the data binding library, and a subclass supplies the views to the constructor and
 * implements the five setters. The constructor keeps seven of the passed views as public final
 * fields, two of them nested bindings. The level, label, upgradeGuide and tierInfo fields are
 * declared for the bound variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tier.TierViewModel;
import app.tier.coupon.TierNavigator;
import com.zalvolia.health.app.tier.detail.component.TierMilestoneComponent;
import com.zalvolia.health.app.tier.detail.component.TierUpgradeGuidesComponent;

public abstract class TierDetailBinding2 extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final FrameLayout containerLayout;
    public final TierMilestoneComponent milestoneView;
    public final TierUpgradeGuidesComponent guidesView;
    public final TierDiscountInfoBinding progressSection;
    public final TierCardBinding benefitSection;
    public final TextView detailView;
    public final View dividerView;

    public Integer level;
    public String label;
    public TierViewModel upgradeGuide;
    public TierNavigator tierInfo;

    static {
        // Set once in the static initializer and never changed, since the field is final.
        DEFAULT_ID = 0;
    }

    public TierDetailBinding2(Object component, View root, int field, View loadView, View divider, View scroll, FrameLayout container, TierMilestoneComponent milestone, View halo, TextView nickname, ImageView avatar, View title, TierUpgradeGuidesComponent guides, TierDiscountInfoBinding loading, TierCardBinding header, TextView content, TextView slogan, TextView tip, ImageView mark2, TextView gift, View empty) {
        super(component, root, field);

        containerLayout = container;
        milestoneView = milestone;
        guidesView = guides;
        // progressSection and benefitSection are nested bindings for included layouts, not plain
        // views.
        progressSection = loading;
        benefitSection = header;
        // detailView takes the slogan argument and dividerView the empty argument; the other views
        // passed in are not kept in fields.
        detailView = slogan;
        dividerView = empty;
    }

    public abstract void setLevel(Integer param);
    public abstract void setLabel(String param);
    public abstract void setUpgradeGuide(TierViewModel param);
    public abstract void setTierInfo(TierNavigator param);
    public abstract void setDescription(String param);

    @androidx.annotation.NonNull
    public static TierDetailBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_my_tier with no DataBindingComponent and returns the binding, typed as
        // TierDetailBinding2, for the new views; attachToRoot decides whether the layout is added
        // to root.
        return ViewDataBinding.<TierDetailBinding2>inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_my_tier, root, attachToRoot, null);
    }
}
