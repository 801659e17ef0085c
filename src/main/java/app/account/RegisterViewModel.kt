/*
 * Keeps the form state of the account screens in LiveData fields that views observe and that the
 * model's own methods change. Five watcher objects, each given this model, copy one text field
 * into its LiveData on every edit and set a matching flag to false. The remaining methods pair a
 * value with its flag or flip a visibility flag, so a flag set by one method can be reset by a
 * watcher or by clearErrors.
 */
package app.account

import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import image.FragmentHelper
import com.zalvolia.health.extension.withDefault
import app.bridge.Y

/**
 * Form state for the account screens. resendText starts at initialUserId, and the other text fields
 * start at Y.a(1303).
 */
class AccountViewModel(
    val enabled: Boolean,
    initialUserId: String
) : ViewModel() {

    var title: CharSequence =
        Y.a(1303)
    var hint: CharSequence =
        Y.a(1303)
    var helperText: CharSequence =
        Y.a(1303)
    var errorText: CharSequence =
        Y.a(1303)
    var currentText: String = Y.a(1303)

    val email = LiveDataFactory.create(Y.a(1303))
    val username = LiveDataFactory.create(Y.a(1303))
    val phoneNumber = LiveDataFactory.create(Y.a(1303))
    val codeVisible = MutableLiveData<Boolean>().withDefault(false)
    val mobileError = BooleanLiveDataFactory.create(false)
    val verificationCode = LiveDataFactory.create(Y.a(1303))
    val password = LiveDataFactory.create(Y.a(1303))
    val passwordError = BooleanLiveDataFactory.create(false)
    val newPassword = LiveDataFactory.create(Y.a(1303))
    val termsChecked = MutableLiveData<Boolean>().withDefault(true)
    val resendText = LiveDataFactory.create(initialUserId)
    val areaCodeSelection = MutableLiveData<Int>().withDefault(0)
    val oldPassword = LiveDataFactory.create(Y.a(1303))
    val oldPasswordError = BooleanLiveDataFactory.create(false)
    val confirmPassword = LiveDataFactory.create(Y.a(1303))
    val nickName = LiveDataFactory.create(Y.a(1303))
    val nickNameError = BooleanLiveDataFactory.create(false)
    val address = LiveDataFactory.create(Y.a(1303))
    val termsAccepted = BooleanLiveDataFactory.create(true)
    val resendEnabled = BooleanLiveDataFactory.create(true)
    val confirmPasswordText = LiveDataFactory.create(Y.a(1303))
    val confirmPasswordError = BooleanLiveDataFactory.create(false)
    val captcha = LiveDataFactory.create(Y.a(1303))
    val newPasswordVisible = BooleanLiveDataFactory.create(false)
    val passwordVisible = BooleanLiveDataFactory.create(true)
    val codeError = BooleanLiveDataFactory.create(false)
    val loading = BooleanLiveDataFactory.create(true)
    val formValid = BooleanLiveDataFactory.create(true)
    val passwordTransformation = MutableLiveData<android.text.method.TransformationMethod>().withDefault(
        android.text.method.PasswordTransformationMethod.getInstance()
    )
    val newPasswordTransformation =
        MutableLiveData<android.text.method.TransformationMethod>().withDefault(
            android.text.method.PasswordTransformationMethod.getInstance()
        )
    /**
     * Each lambda passed to FragmentHelper.create adds a watcher that holds this model, so edits
     * in the bound field write straight back into the LiveData fields above; for example,
     * oldPasswordChanged feeds oldPassword and oldPasswordError.
     */
    val oldPasswordChanged = FragmentHelper.create { it.add(OldPasswordWatcher(this)) }
    val nickNameChanged = FragmentHelper.create { it.add(NickNameWatcher(this)) }
    val confirmPasswordChanged =
        FragmentHelper.create { it.add(ConfirmPasswordWatcher(this)) }
    val phoneChanged = FragmentHelper.create { it.add(PhoneWatcher(this)) }
    val passwordChanged = FragmentHelper.create { it.add(PasswordWatcher(this)) }

    /**
     * Resets codeVisible and four error flags to false; mobileError and codeError keep their
     * values.
     */
    fun clearErrors() {
        codeVisible.setValue(false)
        passwordError.setValue(false)
        oldPasswordError.setValue(false)
        nickNameError.setValue(false)
        confirmPasswordError.setValue(false)
    }

    /**
     * Stores the new password and sets passwordError to true; the flag drops back to false on the
     * next PasswordWatcher edit or when clearErrors runs.
     */
    fun setNewPassword(value: String) {
        newPassword.setValue(value)
        passwordError.setValue(true)
    }

    /**
     * Stores the code and sets codeVisible to true; PhoneWatcher sets it back to false on any
     * phone edit, as does clearErrors.
     */
    fun setVerificationCode(value: String) {
        verificationCode.setValue(value)
        codeVisible.setValue(true)
    }

    /**
     * Comparing with true treats an unset value as false, so null and false both become true and
     * true becomes false.
     */
    fun togglePasswordVisible() {
        passwordVisible.setValue(passwordVisible.value != true)
    }

    /**
     * Flips the flag the same way as togglePasswordVisible; it starts at false, so the first call
     * sets it to true.
     */
    fun toggleNewPasswordVisible() {
        newPasswordVisible.setValue(newPasswordVisible.value != true)
    }

}
