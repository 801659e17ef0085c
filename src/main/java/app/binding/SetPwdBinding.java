/*
 * Declares the views of a set-password layout for data binding. The constructor captures a
 * settings component, the new and confirm password fields with their show icons, and the title,
 * submit, hint, error and help texts as final fields. A bindable InputFormViewModel is assigned
 * through the abstract setViewModel that a concrete binding provides.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login3.InputFormViewModel;
import com.zalvolia.health.app.login.pwd.SetPwdComponent;

public abstract class SetPwdBinding extends ViewDataBinding {



    @Bindable
    public InputFormViewModel viewModel;

    public final SetPwdComponent settingsComponent;

    public final EditText newPasswordInput;

    public final EditText confirmPasswordInput;

    public final ImageView showNewIcon;

    public final ImageView showConfirmIcon;

    public final TextView titleText;

    public final TextView submitText;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView helpText;


    /**
     * The arguments follow layout order rather than field order, so the two guidelines sit between
     * the password fields and the icons. Callers must keep this order, because several arguments
     * share a type.
     */
    public SetPwdBinding(Object object, View root, int localFieldCount
            , SetPwdComponent settingsComponent
            , EditText newPasswordInput
            , EditText confirmPasswordInput
            , Guideline topHelpGuideline
            , Guideline middleGuideline
            , ImageView showNewIcon
            , ImageView showConfirmIcon
            , TextView titleText
            , TextView submitText
            , TextView hintText
            , TextView errorText
            , TextView confirmErrorText
            , TextView helpText
    ) {

        super(object, root, localFieldCount);

        this.settingsComponent = settingsComponent;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.showNewIcon = showNewIcon;
        this.showConfirmIcon = showConfirmIcon;
        this.titleText = titleText;
        this.submitText = submitText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helpText = helpText;
    }

    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable InputFormViewModel viewModel);

}
