/*
 * Binds a tier detail screen to four variables (level, label, upgradeGuide, tierInfo) and drives
 * three included layouts from them. Each setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings then derives visibilities and values from the level, pushes the
 * variables into progressSection, benefitSection and discountInfoInclude, and finally runs those
 * includes' own pending bindings. Two click listeners route taps on the dividers to the
 * TierNavigator in tierInfo. hasPendingBindings, invalidateAll and setLifecycleOwner reach the
 * includes as well as this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zalvolia.health.app.tier.detail.component.TierMilestoneComponent;
import com.zalvolia.health.app.tier.detail.component.TierUpgradeGuidesComponent;
import com.hangseng.gbawellness.R;

import app.bridge.Y;

import click.ViewClickBinder;
import callback.ClickListener;
import app.tier.TierViewModel;
import app.tier.coupon.TierNavigator;

public class TierDetailBinding3 extends TierDetailBinding2 implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(23);
    public static final SparseIntArray VIEW_IDS;
    public final View limitedOffersDivider;
    public final View.OnClickListener limitedOffersClickListener;
    // Dirty bits: 0x1 card include, 0x2 discount include, 0x4 label, 0x8 upgradeGuide, 0x10 tierInfo, 0x40 level, 0x80 all.
    public long dirtyFlags = -1L;
    public final View rewardsDivider;
    /**
     * Binding of the view_tier_gray_component include at slot 10; its hint, count and label come
     * from resources in the full pass.
     */
    public final AbstractStatusBinding discountInfoInclude;
    public final View.OnClickListener rewardsClickListener;

    static {
        // Each setIncludes call names the parent slot, the include tags, the slots the included
        // bindings land in, and their layouts: the ConstraintLayout at slot 1 contains slots 8 and
        // 9, and the FrameLayout at slot 6 contains slot 10.
        INCLUDES.setIncludes(1, new String[]{Y.a(5660), "view_tier_membership_offer"}, new int[]{8, 9},
                new int[]{R.layout.view_tier_discount_info, R.layout.view_tier_membership_offer});
        INCLUDES.setIncludes(6, new String[]{Y.a(488)}, new int[]{10},  // the name TierDetailBinding and the layout's root tag give it
                new int[]{R.layout.view_tier_gray_component});
        // Views found by id rather than by binding tag, placed at slot 7 and slots 11 to 22.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vip_area, 7);
        VIEW_IDS.put(R.id.bg_menu, 11);
        VIEW_IDS.put(R.id.divider_line, 12);
        VIEW_IDS.put(R.id.my_coupon, 13);
        VIEW_IDS.put(R.id.coupon_desc, 14);
        VIEW_IDS.put(R.id.coupon_icon, 15);
        VIEW_IDS.put(R.id.point_detail, 16);
        VIEW_IDS.put(R.id.point_icon, 17);
        VIEW_IDS.put(R.id.bg_vip_area, 18);
        VIEW_IDS.put(R.id.bg_coupon, 19);
        VIEW_IDS.put(R.id.tv_title, 20);
        VIEW_IDS.put(R.id.component_milestone, 21);
        VIEW_IDS.put(R.id.coupon_bottom_space, 22);
    }

    public TierDetailBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private TierDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable slot count; onFieldChange casts slot 0 to TierCardBinding and slot 1
        // to TierDiscountInfoBinding.
        super(bindingComponent, root, 2, (View) bindings[19], (View) bindings[11], (View) bindings[18],
                (FrameLayout) bindings[6], (TierMilestoneComponent) bindings[21], (View) bindings[22],
                (TextView) bindings[14], (ImageView) bindings[15], (View) bindings[12],
                (TierUpgradeGuidesComponent) bindings[5], (TierDiscountInfoBinding) bindings[8],
                (TierCardBinding) bindings[9], (TextView) bindings[13], (TextView) bindings[4],
                (TextView) bindings[16], (ImageView) bindings[17], (TextView) bindings[20], (View) bindings[7]);
        this.containerLayout.setTag(null);
        this.guidesView.setTag(null);
        ViewDataBinding progressBinding = this.progressSection;
        if (progressBinding != null) {
            // setContainedBinding ties the include to this binding, so its rebinds run inside this
            // binding's pass through executeBindingsOn below instead of scheduling one of their
            // own.
            setContainedBinding(progressBinding);
        }
        NestedScrollView scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.limitedOffersDivider = (View) bindings[2];
        this.limitedOffersDivider.setTag(null);
        this.rewardsDivider = (View) bindings[3];
        this.rewardsDivider.setTag(null);
        this.discountInfoInclude = (AbstractStatusBinding) bindings[10];
        if (this.discountInfoInclude != null) {
            setContainedBinding(this.discountInfoInclude);
        }
        ViewDataBinding benefitBinding = this.benefitSection;
        if (benefitBinding != null) {
            setContainedBinding(benefitBinding);
        }
        this.detailView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 2 opens tier upgrade and id 1 opens my coupon; see onClick.
        this.limitedOffersClickListener = new ClickListener(this, 2);
        this.rewardsClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings do not inherit the owner, so it is passed to each of the three.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressSection.setLifecycleOwner(lifecycleOwner);
        this.benefitSection.setLifecycleOwner(lifecycleOwner);
        this.discountInfoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLevel(Integer level) {
        this.level = level;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setUpgradeGuide(TierViewModel upgradeGuide) {
        this.upgradeGuide = upgradeGuide;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setTierInfo(TierNavigator tierInfo) {
        this.tierInfo = tierInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * Taps do nothing while tierInfo is null; source ids other than 1 and 2 are ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                TierNavigator navigator = this.tierInfo;
                if (navigator != null) {
                    navigator.openTierUpgrade();
                }
            }
        } else {
            TierNavigator navigator = this.tierInfo;
            if (navigator != null) {
                navigator.openMyCoupon();
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while this pass runs trigger another
            // pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String label = this.label;
        TierViewModel upgradeGuide = this.upgradeGuide;
        TierNavigator tierInfo = this.tierInfo;
        Integer level = this.level;
        long levelFlags = flags & 0xc0L;
        int showVip = 1;
        int levelValue = 0;
        int tierLevel;
        boolean isLevelFive;
        int isLevelTwo;
        int isLevelThree;
        int includeVisibility;
        int guidesVisibility;
        int containerVisibility;
        if (levelFlags != 0L) {
            tierLevel = ViewDataBinding.safeUnbox(level);
            if (tierLevel == 5) {
                isLevelFive = true;
            } else {
                isLevelFive = false;
            }
            if (tierLevel == 2) {
                isLevelTwo = 1;
            } else {
                isLevelTwo = 0;
            }
            int aboveLevelOne;
            if (tierLevel > 1) {
                aboveLevelOne = 1;
            } else {
                aboveLevelOne = 0;
            }
            int topLevel;
            if (tierLevel == 5) {
                topLevel = 1;
            } else {
                topLevel = 0;
            }
            if (tierLevel == 3) {
                isLevelThree = 1;
            } else {
                isLevelThree = 0;
            }
            int aboveLevelThree;
            if (tierLevel > 3) {
                aboveLevelThree = 1;
            } else {
                aboveLevelThree = 0;
            }
            // The bits ORed here only record each branch; 0x10000 and 0x40000 are tested below
            // before the level-4 check.
            if (levelFlags != 0L) {
                flags |= isLevelFive ? 524288L : 262144L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= isLevelTwo != 0 ? 131072L : 65536L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= aboveLevelOne != 0 ? 2048L : 1024L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= topLevel != 0 ? 8192L : 4096L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= isLevelThree != 0 ? 32768L : 16384L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= aboveLevelThree != 0 ? 512L : 256L;
            }
            // includeVisibility is 0 (VISIBLE) above level 1 and 8 (GONE) at 1 or below; it is
            // applied to both include roots.
            if (aboveLevelOne != 0) {
                includeVisibility = 0;
            } else {
                includeVisibility = 8;
            }
            guidesVisibility = topLevel != 0 ? 8 : 0;
            containerVisibility = aboveLevelThree != 0 ? 8 : 0;
        } else {
            guidesVisibility = 0;
            isLevelFive = false;
            includeVisibility = 0;
            containerVisibility = 0;
            tierLevel = 0;
            isLevelTwo = 0;
            isLevelThree = 0;
        }
        long levelFlags2 = flags & 0xc0L;
        // progressSection is selected only for level 3 or 5.
        boolean discountSelected = levelFlags2 != 0L ? isLevelThree != 0 ? true : isLevelFive : false;
        int isLevelFour;
        // 0x10000 marks not-level-2 and 0x40000 marks not-level-5; a level pass always sets at
        // least one of them, so there this is simply a level-4 test, and outside a level pass it
        // yields 0.
        if ((flags & 0x50000L) != 0L && tierLevel == 4) {
            isLevelFour = 1;
        } else {
            isLevelFour = 0;
        }
        int vipVisibility;
        if (levelFlags2 != 0L) {
            int levelTwoOrFour;
            if (isLevelTwo != 0) {
                levelTwoOrFour = 1;
            } else {
                levelTwoOrFour = isLevelFour;
            }
            // showVip starts at 1 and keeps that value for level 5; for any other level it is 1
            // only at level 4. dividerView is VISIBLE (0) when showVip is 1 and GONE (8)
            // otherwise.
            if (!isLevelFive) {
                showVip = isLevelFour;
            }
            if (levelFlags2 != 0L) {
                flags |= levelTwoOrFour != 0 ? 8388608L : 4194304L;
            }
            if ((flags & 0xc0L) != 0L) {
                flags |= showVip != 0 ? 2097152L : 1048576L;
            }
            // levelValue is reused: it first carries the divider visibility, then the level handed
            // to progressSection, which is 2 for levels 2 and 4 and 3 for every other level,
            // including null.
            int discountLevel = levelTwoOrFour != 0 ? 2 : 3;
            if (showVip == 0) {
                levelValue = 8;
            }
            vipVisibility = levelValue;
            levelValue = discountLevel;
        } else {
            vipVisibility = 0;
        }
        if ((0xc0L & flags) != 0L) {
            this.containerLayout.setVisibility(containerVisibility);
            this.guidesView.setVisibility(guidesVisibility);
            this.guidesView.setLevel(tierLevel);
            this.progressSection.getRoot().setVisibility(includeVisibility);
            this.progressSection.setSelected(discountSelected);
            this.progressSection.setLevel(levelValue);
            this.benefitSection.getRoot().setVisibility(includeVisibility);
            // benefitSection receives the boxed level, which may be null, not the unboxed
            // tierLevel.
            this.benefitSection.setCount(level);
            this.dividerView.setVisibility(vipVisibility);
        }
        if ((0x88L & flags) != 0L) {
            this.progressSection.setTier(upgradeGuide);
        }
        // Full pass only: the static strings and icon resource are pushed once.
        // limitedOffersDivider gets rewardsClickListener (source 1, openMyCoupon) and
        // rewardsDivider gets limitedOffersClickListener (source 2, openTierUpgrade).
        if ((0x80L & flags) != 0L) {
            this.progressSection.setTitle(getRoot().getResources().getString(R.string.tier_limited_offers));
            ViewClickBinder.setOnClick(this.limitedOffersDivider, this.rewardsClickListener);
            ViewClickBinder.setOnClick(this.rewardsDivider, this.limitedOffersClickListener);
            this.discountInfoInclude.setHint(getRoot().getResources().getString(R.string.hs_member_ship_rewards_content));
            // Here setCount receives a mipmap resource id, while benefitSection.setCount above
            // receives the tier level.
            this.discountInfoInclude.setCount(R.mipmap.icon_tier_bronze_upgrade);
            this.discountInfoInclude.setLabel(getRoot().getResources().getString(R.string.hs_member_ship_rewards_title));
        }
        if ((0x90L & flags) != 0L) {
            this.progressSection.setCoupon(tierInfo);
            this.benefitSection.setViewModel(tierInfo);
        }
        if ((flags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.detailView, label);
        }
        // Runs the includes' pending bindings now, after this pass has pushed their variables, so
        // they update within the same pass.
        executeBindingsOn(this.progressSection);
        executeBindingsOn(this.benefitSection);
        executeBindingsOn(this.discountInfoInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.progressSection.hasPendingBindings()) {
            return true;
        }
        if (this.benefitSection.hasPendingBindings()) {
            return true;
        }
        if (this.discountInfoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.progressSection.invalidateAll();
        this.benefitSection.invalidateAll();
        this.discountInfoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            TierDiscountInfoBinding discountBinding = (TierDiscountInfoBinding) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        TierCardBinding cardBinding = (TierCardBinding) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setDescription(String title) {}

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (9 == variableId) {
      setLevel((Integer) variable);
      return true;
    }
    if (10 == variableId) {
      setLabel((String) variable);
      return true;
    }
    if (12 == variableId) {
      setUpgradeGuide((TierViewModel) variable);
      return true;
    }
    if (15 == variableId) {
      setTierInfo((TierNavigator) variable);
      return true;
    }
    return false;
  }
}
