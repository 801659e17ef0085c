/*
 * Holds the title and tips strings and the two TextViews that show them; a subclass implements the
 * setters and the binding. The arrow ImageView is passed to the constructor but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTipsBindingBase extends ViewDataBinding  {

    public String title;
    public String tips;
    public final TextView tipsView;
    public final TextView titleView;

    public TitleTipsBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivArrow
        , TextView tvTips
        , TextView tvTitle
    ) {

        // localFieldCount is the number of observer slots, which the subclass passes as zero.
        super(bindingComponent, root, localFieldCount);

        this.tipsView = tvTips;
        this.titleView = tvTitle;
    }

    public abstract void setTitle(String item);

    public abstract void setTips(String item);

}
