/*
 * Runs a registration bottom sheet whose form is data-bound to a shared AccountViewModel, with the
 * presenter, navigator and area code adapter handed to the binding as variables. The presenter is
 * built lazily from this fragment, a remote source and a navigator, and it calls back through the
 * RegisterView methods here. Those methods turn failures into error text and flags on the view
 * model, or into a toast. A countdown timer restarts on each code resend and is cancelled when the
 * fragment is destroyed. HomePresenter.termsShown decides which load event is tracked and whether
 * closing the sheet also finishes the host activity.
 */
package com.zalvolia.health.app.login.registerPwd

import app.account.AccountViewModel
import app.account.RegisterPresenterImpl
import app.account.RegisterView
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import annotations.ClassBinding
import annotations.ExtrasMarker
import areacode.AreaCodeAdapter
import com.zalvolia.health.app.login.registerPwd.success.RegisterSuccessActivity
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.extension.bindT
import com.zalvolia.health.extension.createViewModelFactory
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.getApiErrorMessage
import app.common.api.getErrorCode
import app.common.api.isApiException
import app.common.api.showErrorToast
import app.binding.PersonalDetailsBinding
import app.home.presenter.HomePresenter
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import app.policy.PolicyNavigator
import app.listeners.SessionManager

class RegisterAndPwdFragment : BaseBottomSheetDialogFragment(), RegisterView {

    internal val viewModel: AccountViewModel by viewModels {
        createViewModelFactory(AgreementTextsProvider(this))
    }

    /**
     * Built on the first showLoading call, so the fragment must be attached to a context by then.
     */
    private val loadingDialog by lazy {
        LoadingAnimationDialog(requireContext())
    }

    /**
     * createForContext returns an implementation of RegisterSuccessRoute for this context; being
     * lazy, it needs the fragment attached when first used.
     */
    internal val activityRoute: RegisterSuccessRoute by lazy {
        IntentProxyFactory.createForContext(requireContext(), RegisterSuccessRoute::class.java)
    }

    internal val policyRouter by lazy {
        PolicyNavigator(requireContext())
    }

    private val model by lazy {
        RegisterPwdRemoteSource(this)
    }

    private val route by lazy {
        RegisterPwdFlowNavigator(this)
    }

    /**
     * All three collaborators receive this fragment. Binding setup in onCreateView reads presenter
     * and route, so that is where they are first created.
     */
    private val presenter: RegisterPresenterImpl by lazy {
        RegisterPresenterImpl(
            MvpComponent(
                this,
                model,
                route
            )
        )
    }

    /**
     * resetGetCode cancels before starting, so a second request restarts the countdown from its
     * full length.
     */
    private val timer: CountDownTimer by lazy {
        PwdResendCountDownTimer(this).also {
            it.bindT(this)
        }
    }

    /**
     * Set equal to label13.isEnabled after every check change. It starts false to match the
     * disabled label13 set in onCreateView.
     */
    internal var dmLinkEnable = false

    /**
     * Null arguments give true, but when arguments exist without the key, getBoolean returns
     * false. The first read fixes the value for the fragment's life.
     */
    internal val isRegister by lazy {
        arguments?.getBoolean(Y.a(1551)) ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the flag is already set when the base class's onCreate
        // runs.
        secure = true
        super.onCreate(savedInstanceState)
        // The same flag later decides whether back and dismiss finish the activity.
        if (HomePresenter.termsShown){
            TrackManager.getInstance().trackByName(
                "register_sso_page_loaded"
            )
        } else {
            TrackManager.getInstance().trackByName(
                "registration-page-loaded"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PersonalDetailsBinding.inflate(
            inflater,
            container,
            false
        )


        binding.apply {
            // Needed for the layout's expressions to observe the view model's LiveData.
            lifecycleOwner = this@RegisterAndPwdFragment
            address = AreaCodeAdapter(requireContext())
            state = viewModel
            gender = presenter
            country = route

            // Starts disabled, the same state the listener applies when maleButton is checked.
            label13.isEnabled = false
            label13.isClickable = false
            // Opting in disables the opt-out option and dims its container
            genderGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == maleButton.id) {
                    // postValue applies these later on the main thread, so the flags settle after
                    // the label13 changes below.
                    viewModel.codeError.postValue(false)
                    viewModel.loading.postValue(false)
                    label13.isEnabled = false
                    label13.isClickable = false
                    (label13.parent as View).alpha = 0.5f
                } else {
                    viewModel.loading.postValue(true)
                    label13.isEnabled = true
                    label13.isClickable = true
                    (label13.parent as View).alpha = 1f
                }

                dmLinkEnable = label13.isEnabled
            }

        }

        return binding.root
    }


    /**
     * Every use ends in setVerificationCode, so all these messages share one view model field.
     */
    private fun setMobileErrText(strId: Int) {
        viewModel.setVerificationCode(
            getString(strId)
        )
    }

    /**
     * Example: API code 100000 goes to setNewPassword, and 999998 goes through showMobileFormatErr
     * to setVerificationCode with the format text. Any other code, or a non-API exception, puts
     * the API error message into setVerificationCode.
     */
    override fun showMobileErrorTips(ex: ApiException) {
        if (ex.isApiException()) {
            val errorCode = getErrorCode(ex)
            if (errorCode == 100000) {
                viewModel.setNewPassword(requireContext().getApiErrorMessage(ex))
            } else {
                if (errorCode == 999998) {
                    showMobileFormatErr()
                } else {
                    viewModel.setVerificationCode(requireContext().getApiErrorMessage(ex))
                }
            }
        } else {
            viewModel.setVerificationCode(
                requireContext().getApiErrorMessage(ex)
            )
        }


    }

    override fun showMobileFormatErr() {
        setMobileErrText(R.string.phone_num_format_error)
    }

    override fun hideMobileErr() {
        // setValue updates at once, so these callbacks must run on the main thread.
        viewModel.codeVisible.setValue(false)
        viewModel.mobileError.setValue(false)
    }

    /**
     * Both format errors use the pwd_des text but flag different fields: this one sets
     * oldPasswordError with confirmPassword, and the second sets nickNameError with address.
     */
    override fun firstPwdFormatErr() {
        val errTxt = getString(R.string.pwd_des)
        viewModel.oldPasswordError.setValue(true)
        viewModel.confirmPassword.setValue(errTxt)
    }

    override fun secondPwdFormatErr() {
        val errTxt = getString(R.string.pwd_des)
        viewModel.nickNameError.setValue(true)
        viewModel.address.setValue(errTxt)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Unlike showMobileErrorTips, unmapped API codes and non-API exceptions become a toast instead
     * of field text.
     */
    override fun showErrorTips(ex: ApiException) {
        if (ex.isApiException()) {
            when (getErrorCode(ex)) {
                // Codes 999888, 100023, 100002 and 100217 all reach setVerificationCode through
                // setMobileErrText, each with its own string.
                999888 -> {
                    setMobileErrText(R.string.fail_register_account_cancelled)
                }

                100023 -> {
                    setMobileErrText(R.string.phone_num_format_error)
                }

                100002 -> {
                    setMobileErrText(R.string.err_user_not_register)
                }

                100217 -> {
                    setMobileErrText(R.string.err_user_has_been_registered)
                }

                100003 -> {
                    viewModel.setNewPassword(getString(R.string.err_sms_verify_fail))
                }

                // Only this case sets an error flag together with its text.
                100604 -> {
                    val errMsg = getString(R.string.invitation_code_error)
                    viewModel.confirmPasswordError.setValue(true)
                    viewModel.captcha.setValue(errMsg)
                }

                else -> {
                    requireContext().showErrorToast(ex)
                }
            }
        } else {
            requireContext().showErrorToast(ex)
        }
    }

    /**
     * Writes the same pair as secondPwdFormatErr, so whichever runs last decides the text shown.
     */
    override fun twoPwdMatchErr() {
        val errTxt = getString(R.string.two_pwd_not_match)
        viewModel.nickNameError.setValue(true)
        viewModel.address.setValue(errTxt)
    }

    override fun onLoginSuccess(data: RegisterData) {
        SessionManager.instance.updateCustomerId(data.userId)
    }

    override fun onLoginSuccessSSO(data: RegisterByDaascResp) {
        // A missing data body passes an empty string as the customer id.
        val userId = data.data?.userId ?: ""
        SessionManager.instance.updateCustomerId(userId)
    }

    override fun resetGetCode() {
        // Cancelling first keeps a running countdown from carrying on when start is called again.
        timer.cancel()
        timer.start()
        viewModel.codeVisible.setValue(false)
    }

    override fun onBackPressed() {
        if (HomePresenter.termsShown){
            requireActivity().finish()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * arguments is assigned after super.showBy. Because isRegister reads it lazily, its first
     * access must come after this.
     */
    override fun showBy(fragment: BaseBottomSheetDialogFragment, tag: String?, data: Bundle?) {
        super.showBy(fragment, tag, data)
        arguments = data
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Matches onBackPressed: with terms shown, closing the sheet also closes the host
        // activity.
        if (HomePresenter.termsShown){
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not keep firing after the fragment is gone.
        timer.cancel()
    }

    fun hideAllErr() {
        viewModel.clearErrors()
    }

    /**
     * Proxy interface for IntentProxyFactory; openSuccessPage opens RegisterSuccessActivity with
     * the given extras (the integral under the key that screen reads it with).
     */
    interface RegisterSuccessRoute {
        @ClassBinding(clazz = RegisterSuccessActivity::class)

        fun openSuccessPage(
            @ExtrasMarker extras: Bundle
        )
    }

}
