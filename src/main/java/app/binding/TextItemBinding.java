/*
 * Declares a text row for data binding. Five views are captured once as final fields in the
 * constructor. Six nullable bindable values, made up of strings plus an icon resource and a
 * selected flag, are assigned through abstract setters that a concrete binding supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {



    @Bindable
    public String subtitle;

    @Bindable
    public String label;

    /**
     * The boxed Integer here, like the boxed Boolean, accepts null as the setter annotations
     * allow.
     */
    @Bindable
    public Integer iconRes;

    @Bindable
    public Boolean selected;

    @Bindable
    public String hint;

    @Bindable
    public String value;

    public final TextView labelView;

    public final ImageView iconView;

    public final TextView valueView;

    public final TextView hintView;

    public final TextView descriptionView;


    /**
     * The views are stored in argument order. Four of the five share the TextView type, so swapped
     * arguments would compile but mislabel the fields.
     */
    public TextItemBinding(Object object, View root, int localFieldCount
            , TextView labelView
            , ImageView iconView
            , TextView valueView
            , TextView hintView
            , TextView descriptionView
    ) {

        super(object, root, localFieldCount);

        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.descriptionView = descriptionView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setLabel(@Nullable String label);

    public abstract void setIconRes(@Nullable Integer iconRes);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setHint(@Nullable String hint);

    public abstract void setValue(@Nullable String value);

}
