/*
 * Declares the binding base for a form row that exposes two edit fields, two images and three text
 * views, with a state model and an action handler as bindable variables set through abstract
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import password.validation.ActionHandler;
import password.validation.PasswordViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameField;
    @NonNull
    public final EditText valueField;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    public PasswordViewModel stateModel;
    public ActionHandler actionHandler;
    @NonNull
    public final TextView hintView;

    /**
     * Views are taken by position: mShow becomes nameField, birthday valueField, headImage
     * avatarView, rightArrowImage iconView, valueText labelView, rightArrowText subtitleView and
     * bottomDes hintView. A caller must keep this argument order, and the first three arguments go
     * to the base constructor.
     */
    public ProfileEditBinding(Object presenter, View mSplitObserver, int status, View Null, EditText mShow, EditText birthday, Guideline topGuideline, Guideline verticalGuide, ImageView headImage, ImageView rightArrowImage, View topEndLine, TextView valueText, TextView rightArrowText, TextView leftImage, TextView bottomDes, TextView hintView) {
        super(presenter, mSplitObserver, status);
        this.nameField = mShow;
        this.valueField = birthday;
        this.avatarView = headImage;
        this.iconView = rightArrowImage;
        this.labelView = valueText;
        this.subtitleView = rightArrowText;
        this.hintView = bottomDes;
    }

    public abstract void setActionHandler(@Nullable ActionHandler actionHandler);

    public abstract void setStateModel(@Nullable PasswordViewModel passwordViewModel);
}
