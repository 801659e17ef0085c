/*
 * Declares the abstract binding for the invitation-code input layout. It keeps four of the
 * layout's views as final fields and holds a presenter and a view model that a subclass stores
 * through the abstract setters. inflate builds the concrete binding from
 * fragment_invitation_input.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.invitation2.InvitationCodeViewModel;
import app.invitation2.InvitationPresenter;

public abstract class InputFieldBinding3 extends ViewDataBinding {

    /**
     * Both stay null until a subclass setter runs, and the getters below return whatever was last
     * stored.
     */
    public InvitationPresenter mHandler;
    public InvitationCodeViewModel mViewModel;
    public final EditText mInputField;
    public final ImageView mIcon;
    public final TextView mTextTitle;
    public final TextView mTextError;
    public InputFieldBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                              EditText inputField, ImageView icon, TextView textTitle, TextView textError,
                              TextView textSubtitle, TextView textAction) {
        // Passes the root and the local field count to ViewDataBinding and keeps four of the given
        // views for callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.mInputField = inputField;
        this.mIcon = icon;
        this.mTextTitle = textTitle;
        this.mTextError = textError;
    }

    public static final int sViewsWithIds = 0;

    public static InputFieldBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_invitation_input with no binding component and returns the generated
        // binding as this type.
        return ViewDataBinding.inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_invitation_input, root, attachToRoot, null);
    }

    public InvitationPresenter getHandler() {
        return mHandler;
    }

    public InvitationCodeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(InvitationPresenter handler);

    public abstract void setViewModel(InvitationCodeViewModel viewModel);
}
