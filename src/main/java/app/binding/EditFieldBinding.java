/*
 * Holds the views of one editable form field for data binding: a subclass passes the inflated
 * views into the constructor, which keeps the text input, the icon and five text views as public
 * final fields, and the subclass then implements setInputHandler to connect a FormViewModel to
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile3.FormViewModel;

public abstract class EditFieldBinding extends ViewDataBinding {

    public final EditText inputField;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;
    public final TextView captionView;
    public final TextView counterView;

    /**
     * FormViewModel for this field, left for subclasses to handle through setInputHandler.
     */
    public FormViewModel inputHandler;

    public EditFieldBinding(Object component, View root, int field, EditText input, ImageView icon, View inputDivider, TextView title, TextView subtitle, TextView label, TextView caption, TextView charCount) {
        super(component, root, field);

        inputField = input;
        iconView = icon;
        titleView = title;
        subtitleView = subtitle;
        hintView = label;
        captionView = caption;
        counterView = charCount;
    }

    public abstract void setInputHandler(FormViewModel param);
}
