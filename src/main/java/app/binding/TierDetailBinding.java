/*
 * Binds the tier preview screen. It pushes the upgrade guide's texts, icons and navigator into
 * four included bindings, converts the level into values for the header and the guides component,
 * and wires two clickable status rows to navigator calls. Setters OR a bit into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, updates only the parts whose
 * inputs changed, then runs each included binding so its own pending changes apply in the same
 * pass. Full invalidation also invalidates the four included bindings, and hasPendingBindings
 * reports their pending work as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.tier.TierViewModel;
import app.tier.coupon.TierNavigator;
import callback.ClickListener;
import click.ViewClickBinder;
import com.zalvolia.health.app.tier.detail.component.TierUpgradeGuidesComponent;
import com.hangseng.gbawellness.R;
import app.bridge.Y;
import preview.PreviewShowData;

public class TierDetailBinding extends TierDetailBaseBinding implements ClickListener.ClickHandler {

    /**
     * Ten slots: 0 and 1 are the scroll view and its ConstraintLayout, 2 to 6 the guides view and
     * the four included bindings, and 7 to 9 the views listed in VIEW_ID_INDEX.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray VIEW_ID_INDEX;

    /**
     * Bits 0x1, 0x4, 0x8 and 0x10 mark changes in the observed included bindings, 0x2 the upgrade
     * guide, 0x20 the tier, 0x40 the level and 0x80 a full invalidation. 0x100 and 0x200 are
     * scratch bits set inside executeBindings. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mOnInfoClickListener;
    public final View.OnClickListener mOnUpgradeClickListener;

    public TierDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, INCLUDES, VIEW_ID_INDEX));
    }

    // Receives the views and included bindings mapped once from the layout.
    private TierDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Five observed slots match onFieldChange's local ids 0 to 4. The array index decides each
        // component: 5 is the header, 2 the guides view, 6 the rewards row, 4 the membership row
        // and 3 the offer row.
        super(dataBindingComponent, view, 5, (View) bindings[8], (TierDiscountInfoBinding) bindings[5], (TierUpgradeGuidesComponent) bindings[2], (AbstractStatusBinding) bindings[6], (AbstractStatusBinding) bindings[4], (AbstractStatusBinding) bindings[3], (View) bindings[9], (TextView) bindings[7]);
        // setContainedBinding links each included binding to this one as its container.
        if (this.mHeaderComponent != null) {
            setContainedBinding(this.mHeaderComponent);
        }
        this.mGuidesComponent.setTag(null);
        if (this.mRewardsComponent != null) {
            setContainedBinding(this.mRewardsComponent);
        }
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.mMembershipComponent != null) {
            setContainedBinding(this.mMembershipComponent);
        }
        if (this.mOfferComponent != null) {
            setContainedBinding(this.mOfferComponent);
        }
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick switches on these ids: id 2 leads to the member-privilege page and id 1 to the
        // double-points rule.
        this.mOnInfoClickListener = new ClickListener(this, 2);
        this.mOnUpgradeClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Passes the owner to the four included bindings so that the LiveData they observe follows the
     * same lifecycle; the guides view is not a binding and gets none.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        this.mOfferComponent.setLifecycleOwner(viewLifecycleOwner);
        this.mMembershipComponent.setLifecycleOwner(viewLifecycleOwner);
        this.mHeaderComponent.setLifecycleOwner(viewLifecycleOwner);
        this.mRewardsComponent.setLifecycleOwner(viewLifecycleOwner);
    }

    /**
     * Marks 0x40, which together with the invalidation bit forms mask 192 (0xc0), the only mask
     * that reads the level.
     */
    @Override
    public void setLevel(Integer level) {
        this.mLevel = level;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Marks 0x20; under mask 160 (0xa0) only the header's tier is refreshed from it.
     */
    @Override
    public void setTier(TierViewModel tier) {
        this.mTier = tier;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Marks 0x2, so under mask 130 (0x82) every value taken from the guide is re-read and pushed
     * into the header, membership and offer rows.
     */
    @Override
    public void setUpgradeGuide(PreviewShowData upgradeGuide) {
        this.mUpgradeGuide = upgradeGuide;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Both cases read the current upgrade guide at click time and do nothing when the guide or its
     * navigator is null.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                PreviewShowData upgradeGuide = this.mUpgradeGuide;
                Integer level = this.mLevel;
                if (upgradeGuide != null) {
                    TierNavigator route = upgradeGuide.getRoute();
                    if (route != null) {
                        // A null level becomes 0 through safeUnbox. Level 998 opens the rule with 2,
                        // and any other level with 999.
                        if (ViewDataBinding.safeUnbox(level) == 998) {
                            route.openDoublePointsRule(2);
                        } else {
                            route.openDoublePointsRule(999);
                        }
                    }
                }
                break;
            }

            case 2: {
                PreviewShowData previewShowData = this.mUpgradeGuide;
                if (previewShowData != null) {
                    TierNavigator route = previewShowData.getRoute();
                    if (route != null) {
                        route.openMemberPrivilege();
                    }
                }
                break;
            }
        }
    }

    /**
     * Locals start as null, 0 or false. When the guide is null, a guide change therefore clears
     * every text and sets the counts and selected state in the included bindings to those zero
     * values.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TierViewModel tier = this.mTier;
        PreviewShowData upgradeGuide = this.mUpgradeGuide;
        Integer level = this.mLevel;
        String content = null;
        int iconRes = 0;
        boolean selected = false;
        String discountTitle = null;
        TierNavigator coupon = null;
        String membershipTitle = null;
        String offerHint = null;
        String offerTitle = null;
        int levelProgress = 0;
        int level4Usage = 0;
        if ((dirtyFlags & 130) != 0 && upgradeGuide != null) {
            iconRes = upgradeGuide.getPointIcon();
            content = upgradeGuide.getOfferContent();
            selected = upgradeGuide.getShowForum();
            coupon = upgradeGuide.getRoute();
            discountTitle = upgradeGuide.getDiscountTitle();
            membershipTitle = upgradeGuide.getOfferTitle();
            offerHint = upgradeGuide.getPointTitle();
            offerTitle = upgradeGuide.getPointContent();
        }
        // Example: level 998 sets scratch bit 0x200 and gives the header level 2, while level 5 or
        // a null level (unboxed to 0) sets 0x100 and gives 3. The guides view always gets the
        // unboxed level itself.
        if ((dirtyFlags & 192) != 0) {
            int intValue = ViewDataBinding.safeUnbox(level);
            boolean is4Usage = (intValue != 998 ? false : true);
            if ((dirtyFlags & 192) != 0) {
                if (is4Usage) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            level4Usage = is4Usage ? 2 : 3;
            levelProgress = intValue;
        }
        if ((dirtyFlags & 160) != 0) {
            this.mHeaderComponent.setTier(tier);
        }
        if ((dirtyFlags & 130) != 0) {
            this.mHeaderComponent.setTitle(discountTitle);
            this.mHeaderComponent.setSelected(selected);
            this.mHeaderComponent.setCoupon(coupon);
            this.mMembershipComponent.setHint(membershipTitle);
            this.mMembershipComponent.setLabel(content);
            this.mOfferComponent.setHint(offerHint);
            this.mOfferComponent.setLabel(offerTitle);
            this.mOfferComponent.setCount(iconRes);
        }
        if ((dirtyFlags & 192) != 0) {
            this.mHeaderComponent.setLevel(level4Usage);
            this.mGuidesComponent.setLevel(levelProgress);
        }
        // Static texts, icons and the two row click listeners are set only on full invalidation,
        // because none of them depends on a variable. The rewards row gets no listener.
        if ((dirtyFlags & 128) != 0) {
            this.mRewardsComponent.setHint(getRoot().getResources().getString(R.string.hs_member_ship_rewards_title));
            this.mRewardsComponent.setLabel(getRoot().getResources().getString(R.string.hs_member_ship_rewards_content));
            this.mRewardsComponent.setCount(R.mipmap.icon_tier_bronze_upgrade);
            ViewClickBinder.setOnClick(this.mMembershipComponent.getRoot(), this.mOnInfoClickListener);
            this.mMembershipComponent.setCount(R.mipmap.icon_tier_membership_offer);
            ViewClickBinder.setOnClick(this.mOfferComponent.getRoot(), this.mOnUpgradeClickListener);
        }
        // Included bindings run after their variables were set above, so the new values reach
        // their views in this same pass; their own dirty bits decide what they update.
        executeBindingsOn(this.mOfferComponent);
        executeBindingsOn(this.mMembershipComponent);
        executeBindingsOn(this.mHeaderComponent);
        executeBindingsOn(this.mRewardsComponent);
    }

    /**
     * Pending work counts when this binding has dirty bits or any of the four included bindings
     * reports pending work; the guides view is not checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.mOfferComponent.hasPendingBindings() && !this.mMembershipComponent.hasPendingBindings() && !this.mHeaderComponent.hasPendingBindings() && !this.mRewardsComponent.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    /**
     * Sets only 0x80, which every mask in executeBindings contains, and invalidates each included
     * binding so that the whole screen is redrawn.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        this.mOfferComponent.invalidateAll();
        this.mMembershipComponent.invalidateAll();
        this.mHeaderComponent.invalidateAll();
        this.mRewardsComponent.invalidateAll();
        super.requestRebind();
    }

    /**
     * Maps local ids 0 to 4 to bits 0x1, 0x2, 0x4, 0x8 and 0x10. Only fieldId 0 marks a change;
     * other ids return false and request no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        switch (localFieldId) {
            case 0:
                AbstractStatusBinding offerComponent = (AbstractStatusBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                PreviewShowData upgradeGuide = (PreviewShowData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                AbstractStatusBinding membershipComponent = (AbstractStatusBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                AbstractStatusBinding rewardsComponent = (AbstractStatusBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 4:
                TierDiscountInfoBinding headerComponent = (TierDiscountInfoBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    static {
        // The string shared at positions 0, 1 and 3 pairs with the three view_tier_gray_component
        // includes, position 2 with view_tier_discount_info. Each entry lines up with its slot and layout in the arrays below.
        String[] strArr = new String[4];
        String str = Y.a(488);
        strArr[0] = str;
        strArr[1] = str;
        strArr[2] = Y.a(5660);  // the name TierDetailBinding3 and the layout's root tag give it
        strArr[3] = str;
        // Slot 1 holds the includes. The index array puts the offer and membership rows at 3 and
        // 4, the header at 5 and the rewards row at 6, the same positions the constructor casts.
        INCLUDES.setIncludes(1, strArr, new int[]{3, 4, 5, 6}, new int[]{R.layout.view_tier_gray_component, R.layout.view_tier_gray_component, R.layout.view_tier_discount_info, R.layout.view_tier_gray_component});
        // Layout views without expressions map to slots 7 to 9, after the include slots.
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.tv_title, 7);
        VIEW_ID_INDEX.put(R.id.bg_bottom, 8);
        VIEW_ID_INDEX.put(R.id.space_bottom, 9);
    }

  /**
   * Accepts ids 9, 12 and 16, the same ids the setters pass to notifyPropertyChanged; other ids
   * return false.
   */
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (9 == variableId) {
      setLevel((Integer) variable);
      return true;
    }
    if (12 == variableId) {
      setTier((TierViewModel) variable);
      return true;
    }
    if (16 == variableId) {
      setUpgradeGuide((PreviewShowData) variable);
      return true;
    }
    return false;
  }
}
