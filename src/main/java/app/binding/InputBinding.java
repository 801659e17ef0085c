/*
 * Declares the views and bindable state of a single-field input screen. The editable field, clear
 * icon, title, next action, hint and label texts are fixed at construction. A view model and a
 * submit callback are swapped in through the abstract setters that InputBindingImpl implements.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import input.InputCallback;
import input.InputViewModel;

public abstract class InputBinding extends ViewDataBinding {



    @Bindable
    public InputViewModel viewModel;

    @Bindable
    public InputCallback callback;

    public final EditText inputField;

    public final ImageView clearButton;

    public final TextView titleText;

    public final TextView nextButton;

    public final TextView hintText;

    public final TextView labelText;


    /**
     * The six views arrive already located in the inflated layout and are stored in argument
     * order. Four of them share the TextView type, so passing them in a different order would
     * still compile but would mislabel the fields.
     */
    public InputBinding(Object object, View root, int localFieldCount
            , EditText inputField
            , ImageView clearButton
            , TextView titleText
            , TextView nextButton
            , TextView hintText
            , TextView labelText
    ) {

        super(object, root, localFieldCount);

        this.inputField = inputField;
        this.clearButton = clearButton;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.hintText = hintText;
        this.labelText = labelText;
    }

    public abstract void setCallback(@Nullable InputCallback callback);

    public abstract void setViewModel(@Nullable InputViewModel viewModel);

}
