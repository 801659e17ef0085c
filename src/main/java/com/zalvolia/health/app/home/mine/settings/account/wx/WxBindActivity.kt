/*
 * WeChat bind screen that confirms the account with a phone verification code.
 * PhoneVerifyViewModel holds the screen state and is bound to the layout, and LoginPresenterImpl,
 * built on WxBindApi, receives the layout's callbacks. The presenter reports back through the
 * LoginView methods here: it restarts the resend countdown, toggles the error flag, shows toasts
 * and the loading dialog, or finishes with RESULT_OK on success.
 */
package com.zalvolia.health.app.home.mine.settings.account.wx

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import id.AppApiService
import app.binding.FieldInputBaseBinding
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.extension.bindT
import com.zalvolia.health.extension.createViewModelFactory
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.network.ApiException
import app.bridge.Y
import app.phoneverify.PhoneVerifyViewModel
import apiclient.ApiClientFactory
import app.login5.LoginPresenterImpl
import app.login5.LoginView

class WxBindActivity : BaseActivity(), LoginView {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so the service is only built when it is first read. The same looked-up name is passed
     * as both the first and the third argument.
     */
    internal val presenter: Lazy<AppApiService> = Y.a(4238).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }
    private val wxPresenter by lazy { WxBindApi(this) }
    /**
     * Scoped to this activity. Its factory gets this activity through WxBindExtrasProvider.
     */
    val viewModel by viewModels<PhoneVerifyViewModel> {
        createViewModelFactory(WxBindExtrasProvider(this))
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(this)
    }

    private val bindPresenter by lazy {
        LoginPresenterImpl(this, wxPresenter)
    }

    /**
     * Created on first use and tied to this activity through bindT.
     */
    private val countDownTimer: CountDownTimer by lazy {
        WxCountDownTimer(this).also { timer ->
            timer.bindT(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<FieldInputBaseBinding>(this, R.layout.activity_wx_bind)

        findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar).also { toolbar ->
            ToolbarHelper(this, toolbar).setTitleRes(R.string.wx_bind_title)
        }

        // The descriptions are set up before the view model is attached to the binding.
        viewModel.setupDescriptions(this)

        with(binding) {
            lifecycleOwner = this@WxBindActivity
            setViewModel(this@WxBindActivity.viewModel)  // the binding's own viewModel field is not the screen's
            setCallbacks(bindPresenter)
        }
    }

    override fun onSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun resetGetCode() {
        // Cancelling first makes a repeated request restart the countdown from the beginning
        // instead of starting over a timer that is already running.
        countDownTimer.cancel()
        countDownTimer.start()
        // A new code was sent, so any earlier code error is hidden.
        viewModel.errorVisible.value = false
    }

    override fun showErrorCode() {
        viewModel.errorVisible.value = true
    }

    override fun showErrorTips(error: ApiException?) {
        // A null error shows nothing.
        error?.let { showErrorToast(this, it) }
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }
}
