/*
 * Binds a mobile-number input layout to a MobileChangeViewModel and a FormModel. The setters store
 * a variable, set a bit in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose bits are set. Two LiveData fields of
 * the view model are registered as local fields 0 and 1, so their changes return through
 * onFieldChange as the STATE and PHONE bits. Clicks on clearIcon and errorText reach onClick
 * through ClickListener ids 1 and 2, and onClick reads the current variables at click time.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hangseng.gbawellness.R;

import app.input.model.FormModel;
import app.input.model.MobileChangeViewModel;
import callback.ClickListener;
import click.ViewClickBinder;
import watcher.TextWatcherAdapter;

public class InputFieldBinding2 extends InputFieldBinding implements ClickListener.ClickHandler {
    /**
     * Maps ids of views with no binding expression to slots in the array that mapBindings fills:
     * the title goes to slot 4 and the space view to slot 5, and the constructor passes both slots
     * to the superclass.
     */
    public static final SparseIntArray TEXT_IDS = new SparseIntArray();

    /**
     * Bit set of pending work, starting with all bits set. The constructor's invalidateAll resets
     * it to FORM. executeBindings reads and zeroes it under the lock, so a bit set during a pass
     * is handled in the next pass.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener visibilityClickListener;

    /**
     * Watcher currently attached to inputField, kept so the next rebind can detach it first;
     * without it, repeated binds would stack watchers on the field.
     */
    private TextWatcherAdapter addedTextWatcher;

    static {
        TEXT_IDS.put(R.id.tv_title, 4);
        TEXT_IDS.put(R.id.space, 5);
    }

    public InputFieldBinding2(DataBindingComponent interfaceDataBinding, View view) {
        // mapBindings fills 6 slots, using TEXT_IDS for untagged views; no included layouts are
        // passed.
        this(interfaceDataBinding, view, ViewDataBinding.mapBindings(interfaceDataBinding, view, 6, null, TEXT_IDS));
    }

    private InputFieldBinding2(DataBindingComponent interfaceDataBinding, View view, Object[] bindings) {
        // Slots 1 to 5 supply the superclass's views. The 2 is the count of local observable
        // fields, matching ids 0 and 1 in onFieldChange.
        super(interfaceDataBinding, view, 2, (EditText) bindings[1], (ImageView) bindings[2], (View) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4]);
        inputField.setTag(null);
        clearIcon.setTag(null);
        // The root: its tag is the store's value (the mapper's check), which mapBindings does not
        // read as a root tag, so it is not in bindings[0].
        ((ConstraintLayout) view).setTag(null);
        errorText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // listeners
        submitClickListener = new ClickListener(this, 2);
        visibilityClickListener = new ClickListener(this, 1);
        // Sets FORM, so the first executeBindings sets every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void setFormModel(FormModel formModel) {
        this.formModel = formModel;

        synchronized (this) {
            // No branch in executeBindings tests FORM_MODEL; onClick reads formModel when the
            // submit view is clicked.
            dirtyFlags |= FORM_MODEL;
        }
        // Notifies observers with 14, the variable id that setVariable maps to setFormModel.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setFormListener(MobileChangeViewModel formListener) {
        this.formListener = formListener;

        synchronized (this) {
            // FORM_LISTENER appears in every mask in executeBindings except the click-listener
            // one, so a new view model re-registers both LiveData fields, re-reads them and swaps
            // the text watcher.
            dirtyFlags |= FORM_LISTENER;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void onClick(int which, View view) {
        boolean flag;
        MobileChangeViewModel mobileChangeViewModel;

        switch (which) {
            case 1:
                mobileChangeViewModel = formListener;
                flag = (mobileChangeViewModel != null ? true : false);
                if (flag) {
                    // Toggle the flag, treating an unset value as false
                    MutableLiveData<Boolean> submitEnabled = mobileChangeViewModel.submitEnabled;
                    Boolean current = submitEnabled.getValue();
                    // Example: a null value becomes true and true becomes false. The setValue goes
                    // to the registered LiveData, which marks STATE for the next rebind.
                    submitEnabled.setValue(!(current == null ? Boolean.FALSE : current));
                }
                break;
            case 2:
                mobileChangeViewModel = formListener;
                FormModel formModel = this.formModel;
                flag = (formModel != null ? true : false);
                // Submit needs both a FormModel and a view model; if either is missing, the click
                // does nothing.
                if (flag && mobileChangeViewModel != null) {
                    LiveData mobileNumber = mobileChangeViewModel.mobileNumber;
                    flag = (mobileNumber != null ? true : false);
                    if (flag)
                        formModel.submit((String) mobileNumber.getValue());
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // View Data Booleans
        boolean isChecked = false;
        boolean googleButtonState = false;

        int inputType = 0;

        String inputFieldTextInnerText = null;

        // View Data TextWatchers
        TextWatcherAdapter inputFieldTextWatcher = null;

        // Model/ViewModel Objects
        MobileChangeViewModel mobileChangeViewModel = formListener;

        // The outer test is the union of the inner masks. FORM is in each mask, so an
        // invalidateAll recomputes everything.
        if ((dirty & (STATE | PHONE | FORM_LISTENER | FORM)) != 0) {
            if ((dirty & (STATE | FORM_LISTENER | FORM)) != 0) {
                LiveData liveData = (mobileChangeViewModel != null) ? mobileChangeViewModel.submitEnabled : null;
                // Registers submitEnabled as local field 0, replacing any earlier source, so its
                // later changes call onFieldChange with id 0. A null view model passes null and
                // drops the registration.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                isChecked = ViewDataBinding.safeUnbox((liveData != null) ? (Boolean) liveData.getValue() : null);
                if ((dirty & (STATE | FORM_LISTENER | FORM)) != 0) {
                    if (isChecked) {
                        // These bits are set only in the local copy and are not written back to
                        // dirtyFlags.
                        dirty |= 64L;
                    } else {
                        dirty |= 32L;
                    }
                }
                // Example: submitEnabled true gives input type 129 and a selected clearIcon; false
                // or null gives 1 and an unselected icon.
                if (isChecked) {
                    inputType = 129;
                } else {
                    inputType = 1;
                }
            }
            if ((dirty & (FORM_LISTENER | FORM)) != 0 && mobileChangeViewModel != null) {
                // This is read only when the view model changed or on a full invalidation, because
                // STATE and PHONE changes keep the same watcher.
                inputFieldTextWatcher = mobileChangeViewModel.phoneInput;
            }
            if ((dirty & (PHONE | FORM_LISTENER | FORM)) != 0) {
                LiveData liveData = (mobileChangeViewModel != null) ? mobileChangeViewModel.mobileNumber : null;
                // Registers mobileNumber as local field 1, so its changes come back as the PHONE
                // bit.
                updateLiveDataRegistration(1, liveData);
                inputFieldTextInnerText = (liveData != null) ? (String) liveData.getValue() : null;
                // Example: a null or "" number leaves errorText disabled; "123" enables it.
                googleButtonState = !TextUtils.isEmpty(inputFieldTextInnerText);
            }
        }
        // Pass data to widgets
        if ((dirty & (PHONE | FORM_LISTENER | FORM)) != 0) {
            // TextViewBindingAdapter.setText leaves the field unchanged when the new text matches
            // the current content, so the cursor stays in place while the user types.
            TextViewBindingAdapter.setText(inputField, inputFieldTextInnerText);
            errorText.setEnabled(googleButtonState);
        }
        if ((dirty & (STATE | FORM_LISTENER | FORM)) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                inputField.setInputType(inputType);
            }
            // isChecked stays false whenever the view model or its LiveData is missing.
            clearIcon.setSelected(isChecked);
        }
        if ((dirty & (FORM_LISTENER | FORM)) != 0) {
            // Runs on a new listener or a full invalidation; each run replaces the watcher on the
            // field.
            if (addedTextWatcher != null) {
                // Detaching the previous watcher first means each rebind leaves at most one
                // watcher from this binding on the field.
                inputField.removeTextChangedListener(addedTextWatcher);
            }
            addedTextWatcher = inputFieldTextWatcher;
            if (inputFieldTextWatcher != null) {
                inputField.addTextChangedListener(inputFieldTextWatcher);
            }
        }
        if ((dirty & FORM) != 0) {
            // Both listeners are final, so they are bound only on a full invalidation.
            ViewClickBinder.setOnClick(clearIcon, visibilityClickListener);
            ViewClickBinder.setOnClick(errorText, submitClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including FORM_MODEL, which no branch in executeBindings
            // consumes until the next pass clears it.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because FORM alone already selects every branch in
            // executeBindings.
            dirtyFlags = FORM;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Id 0 is submitEnabled and id 1 is mobileNumber, as registered in
                // executeBindings; any other id returns false.
                return onChangeFormListenerSubmitEnabled((MutableLiveData<Object>) object, fieldId);
            }
            case 1: {
                return onChangeFormListenerMobileNumber((MutableLiveData<Object>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeFormListenerMobileNumber(MutableLiveData<Object> object, int fieldId) {
        // fieldId 0 is the change the library reports for a LiveData value. Returning true tells
        // the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= PHONE;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormListenerSubmitEnabled(MutableLiveData<Object> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= STATE;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits in dirtyFlags: STATE and PHONE come from LiveData changes, FORM_LISTENER and FORM_MODEL
     * from the setters, and FORM from invalidateAll.
     */
    static final int STATE = 1;
    static final int PHONE = 2;
    static final int FORM_LISTENER = 4;
    static final int FORM_MODEL = 8;
    static final int FORM = 16;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 14 and 23 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable is not handled here.
        if (14 == variableId) {
            setFormModel((FormModel) variable);
            return true;
        }
        if (23 == variableId) {
            setFormListener((MobileChangeViewModel) variable);
            return true;
        }
        return false;
    }
}
