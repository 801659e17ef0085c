/*
 * A hand-written binding for the registration and password-reset form. The constructor hands the
 * layout's views to the base class, then attaches listeners that push every edit, selection and
 * tap into the AccountViewModel or the presenter. Finally it marks the binding dirty. The four
 * variables are stored through the typed setters, and all but the callback setter schedule a
 * rebind. executeBindings observes 23 LiveData of the model and copies their values back into the
 * views. Both directions compare before writing, so a value that is echoed back does not loop. A
 * single dirty flag covers the whole layout, so every change redraws the full form.
 */
package app.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hangseng.gbawellness.R;

import app.account.AccountViewModel;
import app.account.RegisterCallback;
import app.account.RegisterPresenter;
import app.home.presenter.HomePresenter;
import areacode.AreaCodeAdapter;
import kotlin.Pair;

/**
 * Binding of layout fragment_register_and_pwd (registration and password reset): the form's text
 * fields write into the AccountViewModel as they change, its LiveData fill the error texts, the
 * resend button and the agreement texts, and the buttons call the RegisterPresenter and the
 * RegisterCallback.
 */
public class FragmentRegisterAndPwdBinding extends PersonalDetailsBinding {

    /**
     * Starts nonzero so hasPendingBindings is true from construction. The code afterwards stores
     * only 1 (rebind needed) or 0 (clean).
     */
    private long mDirtyFlags = -1L;

    public FragmentRegisterAndPwdBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the number of LiveData slots, matching local field ids 0 to 22 in executeBindings.
        // The nulls fill view slots for which this constructor passes no view.
        super(bindingComponent, root, 23
            , (ConstraintLayout) null
            , root.findViewById(R.id.container)
            , (EditText) root.findViewById(R.id.et_pwd)
            , (EditText) root.findViewById(R.id.et_code)
            , (EditText) root.findViewById(R.id.et_pwd_confirm)
            , (EditText) root.findViewById(R.id.et_mobile)
            , (EditText) root.findViewById(R.id.et_invite_code)
            , null, null
            , root.findViewById(R.id.iv_close)
            , root.findViewById(R.id.iv_pwd_eye)
            , root.findViewById(R.id.iv_pwd_confirm_eye)
            , root.findViewById(R.id.iv_terms_check)
            , root.findViewById(R.id.iv_dm)
            , root.findViewById(R.id.iv_invite)
            , root.findViewById(R.id.iv_divider)
            , null
            , (ConstraintLayout) root.findViewById(R.id.cl_dm)
            , root.findViewById(R.id.rb_dm_on)
            , root.findViewById(R.id.rb_dm_off)
            , root.findViewById(R.id.rg_dm)
            , root.findViewById(R.id.sp_area_code)
            , root.findViewById(R.id.tv_title)
            , root.findViewById(R.id.tv_get_code)
            , root.findViewById(R.id.tv_mobile_title)
            , root.findViewById(R.id.tv_code_title)
            , null
            , root.findViewById(R.id.tv_pwd_title)
            , root.findViewById(R.id.tv_pwd_confirm_title)
            , root.findViewById(R.id.tv_invite_title)
            , root.findViewById(R.id.tv_agreement)
            , root.findViewById(R.id.tv_sso_mobile)
            , null
            , root.findViewById(R.id.tv_marketing)
            , root.findViewById(R.id.tv_dm_content)
            , null, null
            , root.findViewById(R.id.ll_agreement)
            , root.findViewById(R.id.tv_mobile_error)
            , root.findViewById(R.id.tv_code_error)
            , root.findViewById(R.id.tv_pwd_error)
            , root.findViewById(R.id.tv_pwd_confirm_error)
            , root.findViewById(R.id.tv_invite_error)
            , root.findViewById(R.id.tv_dm_footer)
            , root.findViewById(R.id.tv_submit));
        // Tagging the root lets DataBindingUtil find this binding from the view. The plain tag is
        // then cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        root.setTag(null);

        // Edits go straight into the model (the inverse side of the two-way bindings).
        watch(phoneInput, 0);
        // Each index picks the model field in watch's switch, and 4 falls to its default case.
        watch(emailInput, 1);
        watch(firstNameInput, 2);
        watch(lastNameInput, 3);
        watch(addressInput, 4);
        // The spinner position is written to the area code selection. executeBindings calls
        // setSelection only when the positions differ, so the two sides do not feed each other.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The variable is read once into a local, so the null check and the use see the
                // same object.
                AccountViewModel state = statePicker;
                if (state != null) set(state.getAreaCodeSelection(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The checked state goes to getPasswordVisible. executeBindings sets it back, treating
        // null as checked.
        maleButton.setOnCheckedChangeListener((button, checked) -> {
            AccountViewModel state = statePicker;
            if (state != null) set(state.getPasswordVisible(), checked);
        });

        // Until setCountry supplies a callback, the close icon does nothing.
        icon1.setOnClickListener(v -> {
            RegisterCallback callback = countryPicker;
            if (callback != null) callback.onClose();
        });
        label2.setOnClickListener(v -> {
            AccountViewModel state = statePicker;
            AreaCodeAdapter adapter = addressPicker;
            RegisterPresenter presenter = genderPicker;
            // The tap is ignored unless the model, the adapter and the presenter are all set.
            if (state == null || adapter == null || presenter == null) return;
            Integer index = state.getAreaCodeSelection().getValue();
            // A null selection falls back to index 0. The pair's first and second values become
            // the two area code arguments.
            Pair<String, Integer> areaCode = adapter.getAreaCode(index == null ? 0 : index);
            // A null phone is sent as an empty string.
            String phone = state.getPhoneNumber().getValue();
            presenter.requestSmsCode(phone == null ? "" : phone, areaCode.getFirst(), areaCode.getSecond());
        });
        icon2.setOnClickListener(v -> {
            AccountViewModel state = statePicker;
            // toggle swaps the transformation, and the next pass applies it to the field through
            // setTransformationMethod.
            if (state != null) toggle(state.getPasswordTransformation());
        });
        icon3.setOnClickListener(v -> {
            AccountViewModel state = statePicker;
            if (state != null) toggle(state.getNewPasswordTransformation());
        });
        icon4.setOnClickListener(v -> {
            AccountViewModel state = statePicker;
            // A null terms value counts as unchecked, so the first tap stores true.
            if (state != null) set(state.getTermsChecked(), !Boolean.TRUE.equals(state.getTermsChecked().getValue()));
        });
        info7.setOnClickListener(v -> {
            AccountViewModel state = statePicker;
            AreaCodeAdapter adapter = addressPicker;
            RegisterPresenter presenter = genderPicker;
            if (state == null || adapter == null || presenter == null) return;
            // The single sign-on form (opened after the bank app's terms) registers through DAASC.
            if (HomePresenter.Companion.getTermsShown()) {
                // The flag is read at click time, so the chosen submit follows its current value,
                // not its value when the binding was built.
                presenter.submitSsoRegister(state, adapter);
            } else {
                presenter.submitRegister(state, adapter);
            }
        });
        // LinkMovementMethod lets the clickable spans in these texts respond to taps.
        label9.setMovementMethod(LinkMovementMethod.getInstance());
        label12.setMovementMethod(LinkMovementMethod.getInstance());
        label13.setMovementMethod(LinkMovementMethod.getInstance());
        info6.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after every listener is attached, so the first pass fills views that are already
        // wired.
        invalidateAll();
    }

    /**
     * Each change writes the whole text into one model LiveData. The model is looked up at change
     * time, so a watcher attached before setState still reaches the model set later.
     */
    private void watch(EditText edit, int field) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AccountViewModel state = statePicker;
                // Edits made before a model is set are dropped.
                if (state == null) return;
                MutableLiveData<String> target;
                switch (field) {
                    case 0: target = state.getPhoneNumber(); break;
                    case 1: target = state.getPassword(); break;
                    case 2: target = state.getOldPassword(); break;
                    case 3: target = state.getNickName(); break;
                    default: target = state.getConfirmPasswordText(); break;
                }
                set(target, s.toString());
            }
        });
    }

    /**
     * Writes only when the value differs, and handles null. For example, the model echoing "5"
     * into a field already holding "5" fires no setValue, which stops the view-to-model-to-view
     * loop.
     */
    private static <T> void set(MutableLiveData<T> data, T value) {
        if (data.getValue() == null ? value != null : !data.getValue().equals(value)) {
            data.setValue(value);
        }
    }

    /**
     * Anything that is not a PasswordTransformationMethod, including null, becomes password
     * masking. A masking value becomes shown text.
     */
    private static void toggle(MutableLiveData<TransformationMethod> data) {
        data.setValue(data.getValue() instanceof PasswordTransformationMethod
            ? HideReturnsTransformationMethod.getInstance()
            : PasswordTransformationMethod.getInstance());
    }

    /**
     * Replaces the flags with 1, so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Dispatch is by the object's type, not by variableId, so any id works. A null or unknown
     * object returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof AccountViewModel) {
            setState((AccountViewModel) variable);
        } else if (variable instanceof AreaCodeAdapter) {
            setAddress((AreaCodeAdapter) variable);
        } else if (variable instanceof RegisterPresenter) {
            setGender((RegisterPresenter) variable);
        } else if (variable instanceof RegisterCallback) {
            setCountry((RegisterCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAddress(@Nullable AreaCodeAdapter address) {
        this.addressPicker = address;
        invalidateAll();
    }

    @Override
    public void setGender(@Nullable RegisterPresenter gender) {
        this.genderPicker = gender;
        invalidateAll();
    }

    @Override
    public void setCountry(@Nullable RegisterCallback country) {
        // Unlike the other setters, this one schedules no rebind, because the callback is read
        // only inside the close click.
        this.countryPicker = country;
    }

    @Override
    public void setState(@Nullable AccountViewModel state) {
        this.statePicker = state;
        invalidateAll();
    }

    /**
     * Any change to an observed LiveData sets the single flag. Returning true tells the base class
     * to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared first, so a change arriving during this pass sets them again and
        // earns another pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        AreaCodeAdapter adapter = addressPicker;
        // The identity check keeps the spinner and its selection from being reset on every pass.
        if (adapter != null && countrySpinner.getAdapter() != adapter) {
            countrySpinner.setAdapter(adapter);
        }
        AccountViewModel state = statePicker;
        // Without a model, only the adapter is bound and no LiveData is observed.
        if (state == null) return;
        // Each LiveData read here is observed under the binding's lifecycle owner; a change
        // schedules the next pass.
        updateLiveDataRegistration(0, state.getPhoneNumber());
        updateLiveDataRegistration(1, state.getPassword());
        updateLiveDataRegistration(2, state.getOldPassword());
        updateLiveDataRegistration(3, state.getNickName());
        updateLiveDataRegistration(4, state.getConfirmPasswordText());
        updateLiveDataRegistration(5, state.getCodeVisible());
        updateLiveDataRegistration(6, state.getPasswordError());
        updateLiveDataRegistration(7, state.getOldPasswordError());
        updateLiveDataRegistration(8, state.getNickNameError());
        updateLiveDataRegistration(9, state.getConfirmPasswordError());
        updateLiveDataRegistration(10, state.getResendText());
        updateLiveDataRegistration(11, state.getResendEnabled());
        updateLiveDataRegistration(12, state.getTermsChecked());
        updateLiveDataRegistration(13, state.getEmail());
        updateLiveDataRegistration(14, state.getVerificationCode());
        updateLiveDataRegistration(15, state.getNewPassword());
        updateLiveDataRegistration(16, state.getConfirmPassword());
        updateLiveDataRegistration(17, state.getAddress());
        updateLiveDataRegistration(18, state.getCaptcha());
        updateLiveDataRegistration(19, state.getPasswordTransformation());
        updateLiveDataRegistration(20, state.getNewPasswordTransformation());
        updateLiveDataRegistration(21, state.getPasswordVisible());
        updateLiveDataRegistration(22, state.getAreaCodeSelection());

        // The flag switches between phone entry (the spinner plus the phone field) and label10,
        // which shows the email value.
        boolean sso = HomePresenter.Companion.getTermsShown();
        // getEnabled picks the register_account title over retrieve_pwd and also drives the
        // registration-only views below.
        label1.setText(state.getEnabled() ? R.string.register_account : R.string.retrieve_pwd);
        phoneInput.setVisibility(sso ? View.GONE : View.VISIBLE);
        countrySpinner.setVisibility(sso ? View.GONE : View.VISIBLE);
        label10.setVisibility(sso ? View.VISIBLE : View.GONE);
        label10.setText(state.getEmail().getValue());
        // setText skips unchanged text, so echoing the model back does not reset the cursor on
        // each keystroke.
        setText(phoneInput, state.getPhoneNumber());
        setText(emailInput, state.getPassword());
        setText(firstNameInput, state.getOldPassword());
        setText(lastNameInput, state.getNickName());
        setText(addressInput, state.getConfirmPasswordText());
        Integer index = state.getAreaCodeSelection().getValue();
        // The selection is applied only with an adapter, an in-range index and a different
        // position. For example, index 3 with a 2-item adapter is ignored.
        if (adapter != null && index != null && index < adapter.getCount() && countrySpinner.getSelectedItemPosition() != index) {
            countrySpinner.setSelection(index);
        }

        // Each error view takes its text from the second LiveData and shows only when the first
        // holds TRUE.
        showError(info1, state.getCodeVisible(), state.getVerificationCode());
        showError(info2, state.getPasswordError(), state.getNewPassword());
        showError(info3, state.getOldPasswordError(), state.getConfirmPassword());
        showError(info4, state.getNickNameError(), state.getAddress());
        showError(info5, state.getConfirmPasswordError(), state.getCaptcha());

        label2.setText(state.getResendText().getValue());
        // Null counts as enabled; only an explicit FALSE disables resend.
        label2.setEnabled(!Boolean.FALSE.equals(state.getResendEnabled().getValue()));
        // A null transformation leaves the text unmasked.
        firstNameInput.setTransformationMethod(state.getPasswordTransformation().getValue());
        lastNameInput.setTransformationMethod(state.getNewPasswordTransformation().getValue());
        icon4.setSelected(Boolean.TRUE.equals(state.getTermsChecked().getValue()));
        icon4.setImageResource(Boolean.TRUE.equals(state.getTermsChecked().getValue())
            ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // A null value counts as checked, matching the listener's write-back.
        maleButton.setChecked(!Boolean.FALSE.equals(state.getPasswordVisible().getValue()));

        // Invitation code only on registration, not on password reset.
        int registerOnly = state.getEnabled() ? View.VISIBLE : View.GONE;
        label8.setVisibility(registerOnly);
        icon6.setVisibility(registerOnly);
        addressInput.setVisibility(registerOnly);
        infoLayout.setVisibility(registerOnly);
        formLayout.setVisibility(registerOnly);
        info6.setVisibility(registerOnly);
        // These texts can carry spans that the movement method set in the constructor makes
        // tappable.
        label9.setText(state.getTitle());
        label12.setText(state.getHint());
        label13.setText(state.getHelperText());
        info6.setText(state.getErrorText());
    }

    /**
     * TextUtils.equals compares characters, so an Editable and a String with the same content
     * match. Null data compares as empty, so an empty field is left alone.
     */
    private static void setText(EditText edit, LiveData<String> data) {
        String value = data.getValue();
        if (!TextUtils.equals(edit.getText(), value == null ? "" : value)) {
            edit.setText(value);
        }
    }

    /**
     * The message is set even while hidden, so it is ready the moment the flag turns TRUE.
     */
    private static void showError(TextView view, LiveData<Boolean> visible, LiveData<String> message) {
        view.setText(message.getValue());
        view.setVisibility(Boolean.TRUE.equals(visible.getValue()) ? View.VISIBLE : View.GONE);
    }
}
