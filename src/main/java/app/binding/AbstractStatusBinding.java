/*
 * Abstract binding base for a layout with a title text, an icon and a subtitle, fed by three
 * variables (label, count and hint) that a subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * 两个文本和一个图标的数据绑定抽象基类
 */
public abstract class AbstractStatusBinding extends ViewDataBinding {

    public final TextView titleView;

    // 图标
    public final ImageView iconView;

    public final TextView subtitleView;

    public String label;

    /**
     * Boxed, so it stays null until setCount supplies a value.
     */
    public Integer count;

    public String hint;

    public AbstractStatusBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.iconView = imageView;
        this.subtitleView = textView2;
    }

    public abstract void setLabel(String str);

    public abstract void setCount(Integer num);

    public abstract void setHint(String str);
}
