/*
 * Binds one text-entry screen to an InputViewModel and an InputCallback. Each setter records a
 * dirty bit and requests a rebind; executeBindings later takes a snapshot of those bits and
 * updates only the views whose inputs changed, recomputing whether the next button is enabled from
 * the current inputText LiveData. That LiveData is observed as local field 0, so each edit sets
 * bit 1 through onFieldChange and triggers another pass. A tap on the next button reads the model
 * and callback at that moment and submits the current input.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import click.ViewClickBinder;
import callback.ClickListener;
import input.InputCallback;
import input.InputViewModel;
import app.bridge.Y;
import app.activity.StringUtil;
import watcher.TextWatcherAdapter;

public class InputBindingImpl extends InputBinding implements ClickListener.ClickHandler {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static  {
        android.util.SparseIntArray localAndroidUtilSparseIntArray0 = new android.util.SparseIntArray();
        // Only the close icon is found by view id, into slot 6; the other views are located
        // through the layout's binding tags.
        localAndroidUtilSparseIntArray0.put(R.id.iv_close, 6);
        sViewsWithIds = localAndroidUtilSparseIntArray0;

    }


    public final android.view.View.OnClickListener clearListener;
    /**
     * Bits: 1 means the input text changed, 2 a view model was set, 4 a callback was set, and 8
     * asks for a full refresh. Starting at -1 makes hasPendingBindings true until the
     * constructor's invalidateAll narrows the flags to 8.
     */
    public long mDirtyFlags = -1L;
    /**
     * The watcher currently attached to inputField, kept so that a new model's watcher replaces it
     * instead of stacking on top of it.
     */
    private TextWatcherAdapter boundTextWatcher;


    public InputBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Seven slots: the root layout at 0, the five tagged views at 1 to 5 and the close icon at
        // 6.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, null
                , InputBindingImpl.sViewsWithIds));
    }

    private InputBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                );

        this.inputField.setTag(null);
        ConstraintLayout mallocal0 = (ConstraintLayout) bindings[0];
        mallocal0.setTag(null);
        this.titleText.setTag(null);
        this.nextButton.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick receives source id 1 from this listener. It is attached to nextButton, not to
        // the close icon, and only during a full refresh.
        this.clearListener = new ClickListener( this, 1);
        invalidateAll();
    }


    @Override
    public void setCallback(@Nullable InputCallback callback) {

        this.callback = callback;
        synchronized(this) {

            // No branch of executeBindings tests bit 4, because the callback is read only when the
            // button is clicked.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(14);
        requestRebind();

    }

    @Override
    public void setViewModel(@Nullable InputViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized(this) {

            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        requestRebind();

    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // Both fields are read at click time, so a callback or model set after binding is used
        // without a rebind. If either one is null, or inputText is null, the click does nothing.
        InputViewModel viewModel = this.viewModel;
        InputCallback callback = this.callback;
        // viewModel, callback
        if (callback != null && viewModel != null) {



            LiveData viewModelInputText = viewModel.inputText;
            if (viewModelInputText != null) {

                callback.onSubmit(
                        (java.lang.String) viewModelInputText.getValue());
            }
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputViewModel viewModel = this.viewModel;

        // Mask 11 covers the input text, the view model and a full refresh, which together decide
        // the field text and the next button state. Mask 10 covers only the model-derived texts
        // and the watcher.
        long andLocal0 = dirtyFlags & 11L;
        boolean inputLongerThanOne = true;
        boolean nextEnabled = false;
        java.lang.String viewModelHint;
        TextWatcherAdapter viewModelTextWatcher;
        java.lang.String viewModelTitle;
        java.lang.String labelTextValue;
        java.lang.String inputValue;
        java.lang.String inputValueTrimmed;
        boolean inputNotEmpty;
        if (andLocal0 != 0) {
            if ((dirtyFlags & 10L) != 0) {
                java.lang.String viewModelLabelDetail;
                if (viewModel != null) {

                    viewModelHint = viewModel.hint;
                    viewModelTextWatcher = viewModel.textWatcher;
                    viewModelLabelDetail = viewModel.labelDetail;
                    viewModelTitle = viewModel.title;
                } else {

                    viewModelTitle = null;
                    viewModelTextWatcher = null;
                    viewModelLabelDetail = null;
                    viewModelHint = null;
                }
                // The label is Y.a(3471), then the model's labelDetail, then a fixed suffix
                // character; with no model, the detail passed in is null.
                labelTextValue = StringUtil.concat(
                        StringUtil.concat(Y.a(3471), viewModelLabelDetail), "\uff09");
            } else {

                labelTextValue = null;
                viewModelTitle = null;
                viewModelTextWatcher = null;
                viewModelHint = null;
            }
            LiveData viewModelInputText;
            if (viewModel != null) {

                viewModelInputText = viewModel.inputText;
            } else {

                viewModelInputText = null;
            }
            // Registering the LiveData as local field 0 routes its changes to onFieldChange.
            // Passing null when there is no model drops any earlier registration.
            updateLiveDataRegistration(0, viewModelInputText);
            if (viewModelInputText != null) {

                inputValue = (java.lang.String) viewModelInputText.getValue();
            } else {

                inputValue = null;
            }
            if (inputValue != null) {

                inputValueTrimmed = inputValue.trim();
            } else {

                inputValueTrimmed = null;
            }
            // Whitespace-only text counts as empty: "  " trims to "", so inputNotEmpty is false
            // and the next button stays disabled.
            inputNotEmpty = !TextUtils.isEmpty(inputValueTrimmed);
            if (andLocal0 != 0) {
                if (inputNotEmpty) {

                    dirtyFlags |= 32L;
                } else {

                    dirtyFlags |= 16L;
                }
            }
        } else {

            labelTextValue = null;
            inputValue = null;
            viewModelTitle = null;
            inputValueTrimmed = null;
            viewModelTextWatcher = null;
            viewModelHint = null;
            inputNotEmpty = false;
        }

        // enabled only when the trimmed input differs from the original value
        boolean inputChanged;
        if ((dirtyFlags & 32L) != 0) {

            inputChanged = !TextUtils.equals(viewModel != null ? viewModel.originalText : null, inputValueTrimmed);
        } else {

            inputChanged = false;
        }
        long andLocal1 = dirtyFlags & 11L;
        if (andLocal1 != 0) {
            if (!inputNotEmpty) {

                inputChanged = false;
            }
            if (andLocal1 != 0) {
                if (inputChanged) {

                    dirtyFlags |= 128L;
                } else {

                    dirtyFlags |= 64L;
                }
            }
        } else {

            inputChanged = false;
        }
        // The length test uses the untrimmed text. With originalText "ab", input "x" has length 1
        // and stays disabled, " x" has length 2 and enables, and "abc" enables. " ab " trims to
        // "ab", which matches the original, so it stays disabled.
        if ((dirtyFlags & 128L) == 0 || (inputValue != null ? inputValue.length() : 0) <= 1) {

            inputLongerThanOne = false;
        }
        long andLocal2 = dirtyFlags & 11L;
        if (andLocal2 != 0 && inputChanged) {

            nextEnabled = inputLongerThanOne;
        }



        if (andLocal2 != 0) {

            // When this writes back the value the user just typed, the adapter leaves the field
            // untouched if the text is the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, inputValue);
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 10L) != 0) {

            // The old watcher is removed before the new one is added, so the field holds at most
            // one model watcher, and the same instance is never added twice.
            if (boundTextWatcher != viewModelTextWatcher) {
                if (boundTextWatcher != null) {
                    this.inputField.removeTextChangedListener(boundTextWatcher);
                }
                if (viewModelTextWatcher != null) {
                    this.inputField.addTextChangedListener(viewModelTextWatcher);
                }
                boundTextWatcher = viewModelTextWatcher;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextValue);
        }
        if ((dirtyFlags & 8L) != 0) {

            ViewClickBinder.setOnClick(this.nextButton, this.clearListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData viewModelInputText, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed. Setting bit 1 and returning true lets the
            // base class schedule a rebind.
            case 0 :
                synchronized(this)  {
                    mDirtyFlags |= 1L;

                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 14 and 23 route to the callback and view-model setters. Any other id returns false,
        // telling the caller that the variable does not belong to this binding.
        if (14 == variableId) {
            setCallback((InputCallback) variable);
            return true;
        }
        if (23 == variableId) {
            setViewModel((InputViewModel) variable);
            return true;
        }
        return false;
    }
}
