/*
 * Collects a new password twice and, once it is valid, asks the user to verify their mobile number
 * before closing with RESULT_OK. The data-binding layout gets PasswordViewModel as its state model
 * for error flags and messages. It gets a PasswordValidatorImpl built with this activity as its
 * action handler. Format and mismatch errors set a visibility flag and a message on the view
 * model. A valid password opens VerifyMobileDialogFragment with the mobile number and area code
 * from the launching intent, plus the encrypted password.
 */
package com.zalvolia.health.app.home.mine.settings.pwd

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.ProfileEditBinding
import com.zalvolia.health.app.home.mine.settings.verification.VerifyMobileDialogFragment
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import kotlinx.android.synthetic.main.activity_pwd_setup.*
import app.bridge.Y
import password.validation.PasswordValidatorImpl
import password.validation.PasswordView
import password.validation.PasswordViewModel

class PwdSetupActivity : BaseActivity(), PasswordView {

    private val viewModel by viewModels<PasswordViewModel>()
    private val pwdPresenterFactory by lazy {
        PasswordValidatorImpl(this)
    }
    private val mobile: String by lazy {
        // A missing extra becomes an empty string, so the value passed on to the dialog is never
        // null.
        intent.getStringExtra(Y.a(6150)) ?: ""
    }
    private val areaCode: String by lazy {
        intent.getStringExtra(Y.a(6183)) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity flag, set before super.onCreate()
        secure = true
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ProfileEditBinding>(this, R.layout.activity_pwd_setup)
        // Data binding needs a lifecycle owner to observe the view model's values and refresh the
        // layout when they change.
        binding.lifecycleOwner = this
        binding.stateModel = viewModel
        binding.actionHandler = pwdPresenterFactory
        toolBar.let {
            ToolbarHelper(this, it, true).let { helper ->
                getString(R.string.pwd_setting).apply {
                    helper.setTitle(this)
                }
            }
        }
    }

    override fun onPasswordValid(encryptedPassword: String?) {
        val fragment = VerifyMobileDialogFragment()
        fragment.arguments = bundleOf(
            // under the keys PhoneVerifyViewModel reads them with
            Y.a(489) to mobile,
            Y.a(463) to areaCode,
            Y.a(482) to encryptedPassword
        )
        // dismissAllowingStateLoss avoids an exception if the activity's state is already saved.
        // The caller receives RESULT_OK before this screen finishes.
        fragment.confirmFun = { f ->
            f.dismissAllowingStateLoss()
            setResult(RESULT_OK)
            finish()
        }
        fragment.show(supportFragmentManager, null)
    }

    override fun firstPwdFormatErr() {
        // Both format errors show the same pwd_des message, and this one uses the first field's
        // flag and text.
        getString(R.string.pwd_des).let { error ->
            viewModel.firstPwdErrorVisible.setValue(true)
            viewModel.firstPwdError.setValue(error)
        }
    }

    override fun secondPwdFormatErr() {
        getString(R.string.pwd_des).let { error ->
            viewModel.secondPwdErrorVisible.setValue(true)
            viewModel.secondPwdError.setValue(error)
        }
    }

    override fun twoPwdMatchErr() {
        // The mismatch message reuses the second field's flag and text, so it replaces any format
        // error already shown there.
        getString(R.string.two_pwd_not_match).let { error ->
            viewModel.secondPwdErrorVisible.setValue(true)
            viewModel.secondPwdError.setValue(error)
        }
    }
}
