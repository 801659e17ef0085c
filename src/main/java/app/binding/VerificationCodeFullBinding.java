/*
 * Binds a verification-code screen to a view model, an action handler and a close handler. Setters
 * and onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, reads the stale LiveData, re-registers each one under slots 0 to 3, and writes the
 * code component and text views. Three click listeners, attached once, lead to onClick, which
 * reads the handlers and view model at tap time; only the view-model bit feeds view updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import click.ViewClickBinder;
import app.phoneverify.PhoneVerifyActions;
import app.phoneverify.PhoneVerifyViewModel;
import app.phoneverify.VerificationCodeCloseHandler;
import watcher.TextWatcherAdapter;
import com.zalvolia.health.app.home.mine.settings.verification.VerificationCodeComponent;
import com.hangseng.gbawellness.R;

public class VerificationCodeFullBinding extends VerificationCodeBinding implements ClickListener.ClickHandler {

    /**
     * Slots 7 to 9 of the ten-slot bindings array go to views without binding expressions; slots 0
     * to 6 hold the root and the six tagged views.
     */
    public static final SparseIntArray sViewsWithIds2 = new SparseIntArray();
    /**
     * The field names do not follow the source ids: mCallback3 carries id 2, mCallback2 id 1 and
     * mCallback1 id 3, and onClick dispatches by the id.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds2.put(R.id.tv_title, 7);
        sViewsWithIds2.put(R.id.line, 8);
        sViewsWithIds2.put(R.id.tv_exclusive, 9);
    }

    public VerificationCodeFullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds2));
    }

    private VerificationCodeFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, 0 to 3, that executeBindings registers.
        super(bindingComponent, root, 4, (VerificationCodeComponent) bindings[2], (View) bindings[8],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[9],
                (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[7]);
        // Clears the layout tags used to locate these views, then stores this binding on the root
        // view.
        this.mCodeComponent.setTag(null);
        final ConstraintLayout _root = (ConstraintLayout) bindings[0];
        _root.setTag(null);
        this.mTextAction.setTag(null);
        this.mTextError.setTag(null);
        this.mTextHint.setTag(null);
        this.mTextSubtitle.setTag(null);
        this.mTextTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickListener(this, 2);
        // Under bit 0x80, id 2 is attached to mTextAction, id 1 to mTextSubtitle and id 3 to
        // mTextError.
        mCallback2 = new ClickListener(this, 1);
        mCallback1 = new ClickListener(this, 3);
        // Bit 0x80 is part of every mask tested against the stored flags, so the first pass reads
        // all LiveData and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Bit 0x20 is in no mask of executeBindings, so a new handler changes no view and is used at
     * the next tap; id 14 matches setVariable.
     */
    @Override
    public void setHandler(PhoneVerifyActions handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Works like setHandler for the close handler, with bit 0x40 and id 22.
     */
    @Override
    public void setCloseHandler(VerificationCodeCloseHandler CloseHandler) {
        this.mCloseHandler = CloseHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in every view-model mask, so a new view model is fully re-read and its LiveData
     * re-registered on the next pass; id 23 matches setVariable.
     */
    @Override
    public void setViewModel(PhoneVerifyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Source 2 closes, source 1 requests an SMS code and source 3 resets the password; each case
     * copies the fields into locals first and does nothing while a needed one is null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // closeHandler != null
                boolean closeHandlerJavaLangObjectNull = false;
                // closeHandler
                VerificationCodeCloseHandler closeHandler = mCloseHandler;

                closeHandlerJavaLangObjectNull = (closeHandler) != (null);
                if (closeHandlerJavaLangObjectNull) {
                    // Only the close handler is needed; the view model is not checked.
                    closeHandler.close();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // handler
                PhoneVerifyActions handler = mHandler;
                // viewModel
                PhoneVerifyViewModel viewModel = mViewModel;

                handlerJavaLangObjectNull = (handler) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((handlerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {
                    // Mobile and area code are plain values read at tap time, so they need no
                    // LiveData slot.
                    handler.requestSmsCode(viewModel.getMobile(), viewModel.getAreaCode());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                PhoneVerifyActions handler = mHandler;
                // viewModel
                PhoneVerifyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((handlerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {
                    java.lang.String viewModelMobile = viewModel.getMobile();
                    java.lang.String viewModelAreaCode = viewModel.getAreaCode();
                    // Needs the inputCode LiveData object to exist; its current value, which may
                    // be null, is passed on together with the page source.
                    if (viewModel.getInputCode() != null) {
                        handler.resetPassword(viewModelMobile, viewModelAreaCode, viewModel.getInputCode().getValue(), viewModel.getPageSource());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change during this pass leaves its bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneVerifyViewModel viewModel = mViewModel;
        // read viewModel.errorVisible.getValue() ? View.VISIBLE : View.GONE
        int viewModelErrorVisibleViewVISIBLEViewGONE = 0;
        // read viewModel.errorVisible.getValue()
        boolean viewModelErrorVisibleGetValueViewModelErrorVisibleGetValueBoolean = false;
        // read viewModel.resendEnabled.getValue()
        boolean viewModelResendEnabledGetValueViewModelResendEnabledGetValueBoolean = false;
        // read viewModel.descriptionText
        java.lang.CharSequence viewModelDescriptionText = null;
        // read viewModel.apiHolder
        TextWatcherAdapter viewModelApiHolder = null;
        // read viewModel.resendText.getValue()
        java.lang.String viewModelResendTextGetValue = null;
        // read viewModel.submitEnabled.getValue()
        boolean viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean = false;

        // Mask 0x9f covers the four LiveData bits, the view-model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x9fL) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {
                // read viewModel.errorVisible
                LiveData<java.lang.Boolean> viewModelErrorVisible = null;
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                // Slot 0 ties errorVisible to bit 0x1; passing null when there is no view model
                // drops any earlier observer.
                updateLiveDataRegistration(0, viewModelErrorVisible);

                // read viewModel.errorVisible.getValue()
                viewModelErrorVisibleGetValueViewModelErrorVisibleGetValueBoolean = safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
                // A missing view model, LiveData or value counts as false and hides mTextHint;
                // true shows it.
                if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModelErrorVisibleGetValueViewModelErrorVisibleGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.errorVisible.getValue() ? View.VISIBLE : View.GONE
                viewModelErrorVisibleViewVISIBLEViewGONE = ((viewModelErrorVisibleGetValueViewModelErrorVisibleGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x92L) != 0) {
                // read viewModel.resendEnabled
                LiveData<java.lang.Boolean> viewModelResendEnabled = null;
                if (viewModel != null) {
                    viewModelResendEnabled = viewModel.getResendEnabled();
                }
                updateLiveDataRegistration(1, viewModelResendEnabled);

                // read viewModel.resendEnabled.getValue()
                viewModelResendEnabledGetValueViewModelResendEnabledGetValueBoolean = safeUnbox(viewModelResendEnabled != null ? viewModelResendEnabled.getValue() : null);
            }
            // apiHolder and descriptionText are plain getters, not LiveData, so they refresh only
            // when the view model is replaced or on invalidateAll. With no view model both stay
            // null and are written as null.
            if ((dirtyFlags & 0x90L) != 0 && viewModel != null) {
                // read viewModel.apiHolder
                viewModelApiHolder = viewModel.getApiHolder();
                // read viewModel.descriptionText
                viewModelDescriptionText = viewModel.getDescriptionText();
            }
            if ((dirtyFlags & 0x94L) != 0) {
                // read viewModel.resendText
                LiveData<java.lang.String> viewModelResendText = null;
                if (viewModel != null) {
                    viewModelResendText = viewModel.getResendText();
                }
                // Slot 2 ties resendText changes to bit 0x4.
                updateLiveDataRegistration(2, viewModelResendText);

                if (viewModelResendText != null) {
                    // read viewModel.resendText.getValue()
                    viewModelResendTextGetValue = viewModelResendText.getValue();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                // read viewModel.submitEnabled
                LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                // Slot 3 ties submitEnabled changes to bit 0x8; a null value unboxes to false.
                updateLiveDataRegistration(3, viewModelSubmitEnabled);

                // read viewModel.submitEnabled.getValue()
                viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean = safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x90L) != 0) {
            // Hands the code component the apiHolder watcher read above, which is null when no
            // view model is bound.
            this.mCodeComponent.setCodeChangeListener(viewModelApiHolder);
            TextViewBindingAdapter.setText(this.mTextTitle, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // errorVisible drives both the component's error state and mTextHint's visibility in
            // the same pass.
            this.mCodeComponent.setShowError(viewModelErrorVisibleGetValueViewModelErrorVisibleGetValueBoolean);
            this.mTextHint.setVisibility(viewModelErrorVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only on invalidateAll's bit 0x80, since the listeners depend on no variable.
            ViewClickBinder.bind(this.mTextAction, mCallback3);
            ViewClickBinder.bind(this.mTextError, mCallback1);
            ViewClickBinder.bind(this.mTextSubtitle, mCallback2);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // mTextError carries the source 3 listener, so submitEnabled governs the
            // reset-password control.
            this.mTextError.setEnabled(viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            TextViewBindingAdapter.setText(this.mTextSubtitle, viewModelResendTextGetValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // mTextSubtitle carries the source 1 listener, so resendEnabled governs the
            // SMS-request control and resendText supplies its label.
            this.mTextSubtitle.setEnabled(viewModelResendEnabledGetValueViewModelResendEnabledGetValueBoolean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit counts, including the handler bits 0x20 and 0x40, which change no
        // view.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x80 alone selects every stored-flag mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Walks the slot id through nested checks: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4
     * and slot 3 sets 0x8. Only fieldId 0 sets a bit, and true asks the framework for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        // Slots beyond 3 request no rebind.
                        return false;
                    }
                    MutableLiveData<?> viewModelSubmitEnabled = (MutableLiveData<?>) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                MutableLiveData<?> viewModelResendText = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            MutableLiveData<?> viewModelResendEnabled = (MutableLiveData<?>) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        MutableLiveData<?> viewModelErrorVisible = (MutableLiveData<?>) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisible
        flag 1 (0x2L): viewModel.resendEnabled
        flag 2 (0x4L): viewModel.resendText
        flag 3 (0x8L): viewModel.submitEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): handler
        flag 6 (0x40L): closeHandler
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.errorVisible.getValue() is false
        flag 9 (0x200L): viewModel.errorVisible.getValue() is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 14, 22 and 23 are the ones the three setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (14 == variableId) {
            setHandler((PhoneVerifyActions) variable);
            return true;
        }
        if (22 == variableId) {
            setCloseHandler((VerificationCodeCloseHandler) variable);
            return true;
        }
        if (23 == variableId) {
            setViewModel((PhoneVerifyViewModel) variable);
            return true;
        }
        return false;
    }
}
