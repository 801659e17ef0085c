/*
 * Account settings screen: on create it binds the layout with this activity as the model and asks
 * the controller to load settings, which come back through showAccountSettings. The latest data is
 * kept in accountSettings and drives the WeChat row's label and what its click does. Clicks lead
 * to account deletion, password setup or WeChat bind/unbind, and screens that return RESULT_OK
 * trigger a fresh load. Because accountSettings starts as null, the password and WeChat rows do
 * nothing until the first load has reported.
 */
package com.zalvolia.health.app.home.mine.settings.account

import account.settings.AccountRouter
import account.settings.AccountSettingsPresenter
import account.settings.AccountSettingsView
import account.settings.DismissDialogAction
import account.settings.PwdCheckClickAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.bridge.Y
import androidx.databinding.DataBindingUtil
import app.binding.AbstractModelBinding
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.dialog.listeners.PromptDialogLauncher
import app.network.ApiException
import app.policy.PolicyNavigator
import app.profile2.SuccessToast
import app.ui.Toaster
import app.wxlogin.WxLoginManager

class AccountSettingsActivity : BaseActivity(), AccountSettingsView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only used as the second argument when building the controller below.
     */
    private val presenter by lazy {
        AccountSettingsApi(this)
    }

    /**
     * A proxy for AccountRouter created for this activity; onClick opens the password setup and
     * WeChat bind screens through it.
     */
    private val viewModel by lazy {
        IntentProxyFactory.createForActivity(this, AccountRouter::class.java)
    }

    internal val controller by lazy {
        AccountSettingsPresenter(this, presenter)
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(this)
    }

    private val deletionHelper by lazy {
        PolicyNavigator(this)
    }

    /**
     * Holds the last data passed to showAccountSettings and stays null until then.
     */
    private var accountSettings: AccountSettingData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the load starts, because showAccountSettings looks
        // up the WeChat row with findViewById.
        val binding: AbstractModelBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_settings)
        binding.lifecycleOwner = this
        binding.setModel(this)
        // The toolbar and WeChat row ids come from the com.zalvolia.health R class, while the
        // layout and strings come from the imported R class.
        findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar).also {
            ToolbarHelper(this, it).setTitleRes(R.string.settings_account)
        }

        controller.loadAccountSettings()
    }

    override fun showAccountSettings(info: AccountSettingData) {
        // Stored so that onClick can choose between binding and unbinding and pass the mobile
        // number and area code on.
        accountSettings = info

        val wxSettings = findViewById<View>(com.zalvolia.health.R.id.wechat_setting)

        // The tv_desc view is looked up inside the WeChat row, not across the whole screen, so it
        // only changes that row's text.
        wxSettings.findViewById<TextView>(com.zalvolia.health.R.id.tv_desc).text = if (info.isWxBind()) {
            getString(R.string.already_bound)
        } else {
            getString(R.string.not_bound)
        }
    }

    override fun navigateToPwdSetup() {
        Toaster.makeToast(this, getString(R.string.unbound_toast)).show()
    }

    override fun onRequestSuccess() {
        SuccessToast(this).showToast(getString(R.string.unbound_success_toast))
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError(error: ApiException) {
        showErrorToast(this, error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored. Request code 273 shows the change toast and 546
        // shows the WeChat-bound toast. Any other code shows no toast but still reloads.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                273 -> SuccessToast(this).showTextRes(R.string.change_successfully)
                546 -> SuccessToast(this).showTextRes(R.string.wx_bind_successfully)
            }
            // Reloading brings back fresh data, so the WeChat label and the bound check in onClick
            // match the change just made.
            controller.loadAccountSettings()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_deletion -> {
                deletionHelper.router.openAccountDeletion()
            }

            R.id.pwd_setting -> {
                // run does nothing while the settings are null, so an early tap is silently
                // dropped.
                accountSettings?.run {
                    viewModel.openPwdSetup(bundleOf(Y.a(6150) to mobile, Y.a(6183) to areaCode))  // the keys PwdSetupActivity reads
                }
            }

            R.id.wechat_setting -> {
                accountSettings?.let { info ->
                    if (info.isWxBind()) {
                        val promptDialog = PromptDialogLauncher()
                        promptDialog.setTitle(getString(R.string.confirm_unbound_wechat))
                        promptDialog.setCancelButton(getString(R.string.cancel), DismissDialogAction)

                        promptDialog.setConfirmButton(
                            getString(R.string.confirm),
                            PwdCheckClickAction(this)
                        )

                        promptDialog.show(supportFragmentManager)
                    } else {
                        // An unbound account starts a WeChat login first. The callback then opens
                        // the bind screen with the returned code and the mobile and area code from
                        // the info captured at click time.
                        WxLoginManager.loginWithWeChat(this, this) { verifyCode ->
                            viewModel.openWxBind(bundleOf(Y.a(482) to verifyCode, Y.a(489) to info.mobile, Y.a(463) to info.areaCode))  // as PhoneVerifyViewModel reads them
                        }
                    }
                }
            }
        }
    }
}
