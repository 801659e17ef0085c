/*
 * Binds the included tier discount layout, whose only bound view is the title text. setTitle
 * stores the string, sets bit 1 and requests a rebind, and executeBindings writes it when bit 1 or
 * the invalidation bit 2 is set. The other setters only store their values and schedule nothing.
 * setVariable and onFieldChange accept nothing, so values arrive only through the typed setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.tier.TierViewModel;
import app.tier.coupon.TierNavigator;

/**
 * Binds view_tier_discount_info, which the tier detail pages include: its title. Level, tier,
 * coupon route and selection are kept for the page that reads them; none of them is shown here.
 */
public class TierDiscountInfoBindingImpl extends TierDiscountInfoBinding {

    /** Bit 1 title, bit 2 a full invalidation. */
    public long mDirtyFlags = -1L;
    public String title;
    public Boolean selected;

    public TierDiscountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views from the root; entry 1 becomes discountTitleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TierDiscountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, null, null, null, null,
                (android.widget.TextView) bindings[1], null, null, null, null, null, null, null);
        ((View) bindings[0]).setTag(null);
        // The root and the title lose their layout tags once they are mapped.
        this.discountTitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2 so the first pass writes the title, even a null one.
        invalidateAll();
    }

    @Override
    public void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    @Override
    public void setTier(@Nullable TierViewModel record) {
        this.tierRecord = record;
    }

    @Override
    public void setCoupon(@Nullable TierNavigator navigator) {
        this.couponRecord = navigator;
    }

    @Override
    public void setSelected(@Nullable Boolean data) {
        this.selected = data;
    }

    /**
     * Bit 1 is ORed in so a pending invalidation bit is kept.
     */
    @Override
    public void setTitle(@Nullable String tierTitle) {
        this.title = tierTitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 3 masks both bits. For example, flags 2 after invalidateAll give 2 & 3 = 2, which is
        // nonzero, so the title is written.
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTitleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; bit 2 alone suffices because
            // executeBindings tests both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The base class is given 0 local fields, so nothing is observed and no change can request a
     * rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so setting a variable by id has no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
