/*
 * Declares a tier card layout for data binding. The two dividers and the points text are kept as
 * final fields, while a TierNavigator view model and an Integer count are bindable values whose
 * abstract setters TierCardBindingImpl implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tier.coupon.TierNavigator;

public abstract class TierCardBinding extends ViewDataBinding {



    @Bindable
    public TierNavigator viewModel;

    @Bindable
    public Integer count;

    public final View dividerTop;

    public final View dividerBottom;

    public final TextView pointsText;


    /**
     * The arguments follow the slot order used by TierCardBindingImpl; only the dividers and the
     * points text are kept as fields here.
     */
    public TierCardBinding(Object object, View root, int localFieldCount
            , View dividerTop
            , View dividerBottom
            , ImageView iconLeft
            , ImageView iconRight
            , TextView exclusive
            , TextView exclusiveDesc
            , TextView pointsText
            , TextView integralDesc
            , TextView title
    ) {

        super(object, root, localFieldCount);

        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.pointsText = pointsText;
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setViewModel(@Nullable TierNavigator viewModel);

}
