/*
 * A bottom sheet for binding a mobile number through an SMS code, acting as the SmsView that
 * SmsPresenter calls back. onCreateView connects the view model, an area code adapter, the
 * presenter and the presenter's routing to the data-bound layout. The presenter then reports back
 * through the view methods: it shows or hides loading, restarts the code countdown and sends API
 * errors into view model fields. A separate LoginPresenter, with its own view, service and
 * navigator, is also built lazily. Errors go first to showMobileErrorTips, which handles a few
 * codes and passes the rest to showErrorTips.
 */
package com.zalvolia.health.app.login.mobileBinding

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import areacode.AreaCodeAdapter
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import click.bind
import com.hangseng.gbawellness.R
import app.binding.ProfileFormBindingBase
import app.common.api.getApiErrorMessage
import app.common.api.getErrorCode
import com.zalvolia.health.extension.bindT
import app.common.api.isApiException
import app.common.api.showErrorToast
import app.mvp.MvpComponent
import app.network.ApiException
import app.policy.PolicyNavigator
import app.account.AccountViewModel
import app.sms.SmsApiImpl
import app.sms.SmsPresenter
import app.sms.SmsView
import app.login4.LoginPresenter
import app.login4.LoginServiceImpl
import app.login4.MobileBindingNavigator

class MobileBindingFragment : BaseBottomSheetDialogFragment(), SmsView
{


	// The timer is created on first use, normally in resetGetCode, and bindT ties it to this
	// fragment.
	private val timer: CountDownTimer by lazy {
		VerificationCountDownTimer(this).also { it.bindT(this) }
	}

	private val loadingDialog: LoadingAnimationDialog by lazy { LoadingAnimationDialog(requireContext()) }

	internal val policyRouter: PolicyNavigator by lazy {
		PolicyNavigator(requireContext())
	}

	internal val wxLoginPresenter : LoginPresenter by lazy {
		val childFragmentManager = childFragmentManager
		LoginPresenter(
			MvpComponent(
				MobileWxLoginView(this),
				LoginServiceImpl(),
				MobileBindingNavigator(childFragmentManager)
			)
		)
	}

	private val presenter: SmsPresenter by lazy { SmsPresenter(MvpComponent(this, SmsApiImpl(this), WxBindingCallback(fragment = this))) }

	// The view model is scoped to this fragment, and its factory receives the fragment.
	internal val viewModel: AccountViewModel by viewModels { MobileBindingViewModelFactory(this) }


	// The message is written into the view model with setVerificationCode; there is no separate
	// field for mobile errors.
	private fun setMobileErrText(errorId: Int)
	{
		viewModel.apply {
			setVerificationCode(getString(errorId))
		}
	}

	override fun hideAllError()
	{
		viewModel.clearErrors()
	}

	override fun hideLoading()
	{
		loadingDialog.dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		val binding = ProfileFormBindingBase.inflate(inflater, container, false)
		// Setting the lifecycle owner lets LiveData values in viewModel update the bound layout.
		binding.lifecycleOwner = this
		binding.profile = viewModel
		binding.formState = AreaCodeAdapter(context = requireContext())
		binding.addressInfo = presenter
		binding.contactInfo = presenter.mvpBundle.routing
		return binding.root
	}

	// Cancelling first drops any running countdown, so every call restarts it from the beginning.
	// The get-code control is then hidden by setting codeVisible to false.
	override fun resetGetCode()
	{
		timer.cancel()
		timer.start()
		viewModel.codeVisible.value = false
	}

	/**
	 * 错误提示
	 */
	fun showErrorTips(ex: ApiException)
	{
		// Error codes are checked only for API exceptions. For example, 100217 puts the "already
		// registered" text through setMobileErrText, and 100003 goes to the new password field.
		// Any other code, or an error that is not an API exception, is shown as a toast.
		if(ex.isApiException()) when (getErrorCode(ex))
		{
			100217 -> setMobileErrText(R.string.err_user_has_been_registered)
			100002 -> setMobileErrText(R.string.err_user_not_register)
			100003 -> viewModel.setNewPassword(getString(R.string.err_sms_verify_fail))
			100023 -> setMobileErrText(R.string.phone_num_format_error)
			// Both the error flag and the captcha text are set for this code.
			100604 -> {
				viewModel.confirmPasswordError.value = true
				viewModel.captcha.value = getString(R.string.invitation_code_error)
			}
			999888 -> setMobileErrText(R.string.fail_register_account_cancelled)
			else -> requireContext().showErrorToast(ex)
		}
		else requireContext().showErrorToast(ex)
	}

	override fun showLoading()
	{
		loadingDialog.show()
	}

	override fun showMobileErrorTips(ex: ApiException)
	{
		// This check runs before showErrorTips. Because 100003 is handled here with the server's
		// message, it never reaches the fixed text that showErrorTips has for it. An error that is
		// not an API exception writes its message into the verification code field and shows no
		// toast.
		if(ex.isApiException()) when (getErrorCode(ex))
		{
			999998 -> showMobileFormatErr()
			100000, 100001, 100003 -> viewModel.setNewPassword(requireContext().getApiErrorMessage(ex))
			else -> showErrorTips(ex)
		}
		else viewModel.setVerificationCode(requireContext().getApiErrorMessage(ex))
	}

	override fun showMobileFormatErr()
	{
		setMobileErrText(R.string.phone_num_format_error)
	}


	// This only calls the superclass; the timer's link to the fragment is handled by bindT.
	override fun onDestroyView()
	{
		super.onDestroyView()
	}
}
