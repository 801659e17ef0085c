/*
 * Declares the binding base for a text-input row made of an edit field, a clear icon and an error
 * label, with two bindable variables set through abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.input.model.FormModel;
import app.input.model.MobileChangeViewModel;

public abstract class InputFieldBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView errorText;
    public FormModel formModel;
    public MobileChangeViewModel formListener;

    /**
     * Arguments are positional: binding becomes inputField, subscribeField becomes clearIcon and
     * split becomes errorText. The first three go to the base constructor.
     */
    public InputFieldBinding(Object layoutId, View sv, int fragmentContainerId, EditText binding, ImageView subscribeField, View fragmentManagerImpl, TextView split, TextView topic) {
        super(layoutId, sv, fragmentContainerId);
        this.inputField = binding;
        this.clearIcon = subscribeField;
        this.errorText = split;
    }

    public abstract void setFormModel(@Nullable FormModel formModel);

    public abstract void setFormListener(@Nullable MobileChangeViewModel mobileChangeViewModel);
}
