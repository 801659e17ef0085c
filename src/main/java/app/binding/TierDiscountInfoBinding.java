/*
 * Declares the views and the setter contract for an included tier section layout, whose concrete
 * subclass supplies the behaviour. The constructor stores the views it is handed, and
 * ViewDataBinding receives the observable slot count as index. The abstract setters take a level,
 * a TierViewModel, a TierNavigator, a selected flag and a title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.tier.TierViewModel;
import app.tier.coupon.TierNavigator;

public abstract class TierDiscountInfoBinding extends ViewDataBinding {
    public final View discountBackground;
    public final View discountBottomSpace;
    public final TextView discountActionView;
    public final View discountDivider;
    public final AbstractStatusBinding discountGroup;
    public final View discountIcon;
    public final AbstractStatusBinding discountInfoInclude;
    public final ImageView discountImageView;
    public final TextView discountNoteView;
    public final TextView discountSubtitleView;
    public final TextView discountTitleView;
    public final TextView discountValueView;
    /**
     * Plain public fields with no change tracking here; assigning one directly marks nothing dirty
     * and requests no rebind.
     */
    public Integer level;
    public TierViewModel tierRecord;
    public TierNavigator couponRecord;

    /**
     * Several parameters share a type (View, TextView, AbstractStatusBinding), so only the
     * argument order decides which view lands in which field.
     */
    public TierDiscountInfoBinding(Object bindingComponent, View root, int index, View discountIcon, AbstractStatusBinding discountGroup, View discountBackground, AbstractStatusBinding discountInfoInclude, View discountDivider, TextView discountTitleView, TextView discountSubtitleView, TextView discountValueView, TextView discountNoteView, ImageView discountImageView, View discountBottomSpace, TextView discountActionView, TextView textView) {
        super(bindingComponent, root, index);
        this.discountIcon = discountIcon;
        this.discountGroup = discountGroup;
        this.discountBackground = discountBackground;
        this.discountInfoInclude = discountInfoInclude;
        this.discountDivider = discountDivider;
        this.discountTitleView = discountTitleView;
        this.discountSubtitleView = discountSubtitleView;
        this.discountValueView = discountValueView;
        this.discountNoteView = discountNoteView;
        this.discountImageView = discountImageView;
        this.discountBottomSpace = discountBottomSpace;
        this.discountActionView = discountActionView;
    }

    public abstract void setLevel(Integer level);

    public abstract void setTier(TierViewModel record);

    public abstract void setCoupon(TierNavigator navigator);

    public abstract void setSelected(Boolean data);

    public abstract void setTitle(String tierTitle);
}
