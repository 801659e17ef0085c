/*
 * Declares the abstract binding for a verification-code layout. It keeps the code component and
 * five text views as final fields. It also has three mutable references, an action handler, a
 * close handler and a view model, which subclass setters fill and subclass bindings and click
 * handling read.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.phoneverify.PhoneVerifyActions;
import app.phoneverify.PhoneVerifyViewModel;
import app.phoneverify.VerificationCodeCloseHandler;
import com.zalvolia.health.app.home.mine.settings.verification.VerificationCodeComponent;

public abstract class VerificationCodeBinding extends ViewDataBinding {

    /**
     * All three start null and change only through the abstract setters below.
     */
    public PhoneVerifyActions mHandler;
    public VerificationCodeCloseHandler mCloseHandler;
    public PhoneVerifyViewModel mViewModel;
    public final TextView mTextAction;
    public final VerificationCodeComponent mCodeComponent;
    public final TextView mTextError;
    public final TextView mTextHint;
    public final TextView mTextSubtitle;
    public final TextView mTextTitle;
    public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   VerificationCodeComponent codeComponent, View line,
                                   TextView textAction, TextView textError, TextView textHint,
                                   View textExclusive, TextView textSubtitle, TextView textTitle,
                                   TextView tvTitle) {
        // Passes the root and the LiveData slot count to ViewDataBinding and stores six of the
        // given views in final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.mCodeComponent = codeComponent;
        this.mTextAction = textAction;
        this.mTextError = textError;
        this.mTextHint = textHint;
        this.mTextSubtitle = textSubtitle;
        this.mTextTitle = textTitle;
    }

    public static final int sViewsWithIds = 0;

    public abstract void setHandler(PhoneVerifyActions handler);

    public abstract void setCloseHandler(VerificationCodeCloseHandler closeHandler);

    public abstract void setViewModel(PhoneVerifyViewModel viewModel);
}
