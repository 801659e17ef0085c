/*
 * Abstract data-binding base for a layout with a title TextView and three TitleTipsBindingBase
 * sub-layout bindings, plus an AccountSettingsView model. A concrete subclass receives the model
 * through setModel and updates the views from it. The view references are fixed at construction,
 * while the model field can change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import account.settings.AccountSettingsView;

import androidx.databinding.ViewDataBinding;

/**
 * 数据绑定抽象基类
 * 绑定 AccountSettingsView 模型及三个 TitleTipsBindingBase 子布局
 */
public abstract class AbstractModelBinding extends ViewDataBinding {

    public final TitleTipsBindingBase primaryInput;

    public final TitleTipsBindingBase secondaryInput;

    public final TextView title;

    public final TitleTipsBindingBase tertiaryInput;

    public AccountSettingsView model;

    /**
     * Of the two TextView arguments, only the second is stored, as title. The first is accepted
     * but not kept.
     */
    public AbstractModelBinding(Object obj, View view, int i, TitleTipsBindingBase titleTipsBindingBase, TextView textView, TitleTipsBindingBase titleTipsBindingBase2, TextView textView2, TitleTipsBindingBase titleTipsBindingBase3) {
        super(obj, view, i);
        this.primaryInput = titleTipsBindingBase;
        this.secondaryInput = titleTipsBindingBase2;
        this.title = textView2;
        this.tertiaryInput = titleTipsBindingBase3;
    }

    public abstract void setModel(AccountSettingsView accountSettingsView);
}
