/*
 * Lets a member enter a membership code to upgrade their tier. onCreate builds a spanned message
 * with two click targets and prefills CodeInputViewModel from an EID result carried in the
 * activity intent. onCreateView binds that view model and a MembershipPresenter into the layout.
 * The presenter is backed by MembershipCodeRequester and reports back through the MembershipView
 * callbacks: loading, error tips, result and opening the banking app. The view model is the state
 * shared between this fragment, the presenter callbacks and the layout.
 */
package com.zalvolia.health.app.tier.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.binding.TierUpgradeCodeRewardBinding
import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.EidResultData
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.PackageInstalledChecker
import app.common.api.getApiErrorMessage
import app.common.api.getErrorData
import app.common.api.isApiException
import app.common.api.isErrorCode
import app.common.api.showErrorToast
import app.download.AppDownloadPrompter
import app.download.TrackAndRunCallback
import kotlin.math.ceil
import app.membership.tier.CodeInputViewModel
import app.membership.tier.MembershipPresenter
import app.membership.tier.MembershipRouter
import app.membership.tier.MembershipView
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.NativeUtils
import spans.UnderlineClickableSpan
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper

class TierUpgradeFragment : BaseFragment(), MembershipView {

    /**
     * Lazy, so requireContext() runs on first use, after the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingAnimationDialog(requireContext()) }
    private val viewModel: CodeInputViewModel by viewModels()
    internal val route: MembershipRouter by lazy { IntentProxyFactory.createForFragment(this, MembershipRouter::class.java) }
    private val model by lazy { MembershipCodeRequester(this) }
    private val presenter by lazy { MembershipPresenter(MvpComponent(this, model, null)) }
    private var dataBinding: TierUpgradeCodeRewardBinding? = null

    /**
     * Read once from the host activity's intent; it is null when there is no activity or no such
     * extra.
     */
    private val eidData: EidResultData? by lazy {
        activity?.intent?.getParcelableExtra<EidResultData?>(NativeUtils.decode(3600))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setSecure(true)
        super.onCreate(savedInstanceState)

        // The lambda's argument, converted to Int, picks the click target: 0 opens the login route
        // and any other value opens the tier strategy route. Both kinds of range are also
        // underlined.
        val value = TextSpanHelper.applySpans(getString(R.string.tier_upgrade_booking_and_insurance)) {
            arrayOf<Any>(
                UnderlineSpan(), when (it.toInt()) {
                    0 -> {
                        UnderlineClickableSpan(LoginRouteClick(this))
                    }

                    else -> {
                        UnderlineClickableSpan(TierStrategyRouteClick(this))
                    }
                }
            )
        }
        viewModel.messageText.value = value

        // Without EID data, the code fields keep their view-model defaults.
        val result = eidData ?: return
        val ctx = requireContext()
        val errorCode = result.errorCode
        // Error code 109003 shows the empty-key message and skips parsing the data.
        if (errorCode == 109003) {
            viewModel.codeText.setValue(ctx.getString(R.string.eid_invitation_key_empty))
            return
        }
        val data = result.parseData ?: return
        // A null membership code is stored as an empty string.
        viewModel.currentCode = data.membershipCode ?: ""
        // Result 1 or 3 prefills the code, shows the invalid message and disables both buttons.
        // Result 4 shows the empty message. Result 0 prefills the code, disables submit and sets
        // retryCount to 1. Any other value leaves the state unchanged. postValue is applied later
        // on the main thread, after the setValue calls.
        when (data.result) {
            1, 3 -> {
                viewModel.codeInput.postValue(data.membershipCode ?: "")
                viewModel.codeText.setValue(ctx.getString(R.string.eid_invitation_key_invalid))
                viewModel.buttonEnabled.value = false
                viewModel.submitEnabled.value = false
            }

            4 -> {
                viewModel.codeText.setValue(ctx.getString(R.string.eid_invitation_key_empty))
            }

            0 -> {
                viewModel.codeInput.postValue(data.membershipCode ?: "")
                viewModel.submitEnabled.value = false
                viewModel.retryCount = 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = TierUpgradeCodeRewardBinding.inflate(inflater, container, false).apply {
            // Using the view lifecycle makes the binding stop observing when the view is
            // destroyed, not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TierUpgradeFragment.viewModel
        }
        dataBinding = binding
        binding.apply {
            presenter = this@TierUpgradeFragment.presenter
        }
        return binding.root
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
        viewModel.loadingVisible.setValue(false)
    }

    override fun openHaseApp() {
        // The prompter's callback opens the app through a custom-scheme URL chosen from the
        // decoded flavor value.
        val prompter = AppDownloadPrompter(requireActivity() as BaseActivity) {
            val flavor = NativeUtils.decode(3569)
            if (flavor == flavor) {
                openBrowser("examplebankapp://open/?key=pib_olive_redirection")
            } else if (flavor == "UAT") {
                openBrowser("examplebankappuat://open/?key=pib_olive_redirection")
            }
        }
        val host = requireActivity() as BaseActivity
        // A known but missing package leads to a download; otherwise a confirmation dialog is shown
        val packageName = prompter.resolvePackageName()
        // A download prompt appears only when a package name resolves and it is not installed. Its
        // flag is false when the Play Store package is present and true otherwise. A null name or
        // an installed app leads to the terms dialog.
        if (packageName != null && !PackageInstalledChecker.isInstalled(host, packageName)) {
            if (PackageInstalledChecker.isInstalled(host, "com.android.vending")) {
                prompter.showDownloadPrompt(false)
            } else {
                prompter.showDownloadPrompt(true)
            }
        } else {
            TermsDialogFactory.showAppTermsDialog(host, TrackAndRunCallback(prompter))
                .show(host.supportFragmentManager)
        }
    }

    private fun openBrowser(url: String) {
        // The intent action comes from NativeUtils.decode, and FLAG_ACTIVITY_NEW_TASK starts the
        // target in a new task.
        startActivity(Intent(NativeUtils.decode(4308), Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun showErrorTips(apiException: ApiException) {
        when {
            // For code 100802, an all-digit message is read as seconds and shown as minutes
            // rounded up: "90" gives 1.5, which becomes 2, and "120" gives 2. Otherwise the API
            // message is shown inline, or a toast appears for non-API errors.
            isErrorCode(100802, apiException) -> {
                (apiException.getErrorData<BaseResp>()?.message?.takeIf { TextUtils.isDigitsOnly(it) })?.let {
                    viewModel.codeText.setValue(getString(R.string.err_membership_code_thrice, ceil((it.toLong() / 60.0f).toDouble()).toFloat().toInt()))
                    return@showErrorTips
                }
                if (apiException.isApiException()) {
                    viewModel.codeText.setValue(getApiErrorMessage(requireContext(), apiException))
                } else {
                    showErrorToast(requireContext(), apiException)
                }
            }

            // Other API exceptions show their message under the code field, and everything else
            // shows a toast.
            apiException.isApiException() -> {
                viewModel.codeText.setValue(getApiErrorMessage(requireContext(), apiException))
            }

            else -> showErrorToast(requireContext(), apiException)
        }
    }

    override fun showLoading() {
        loadingDialog.show()
        viewModel.loadingVisible.setValue(true)
    }

    override fun showResult(data: TierMembershipCodeData) {
        // RESULT_OK is set before the dialog appears. The dialog's callback dismisses it without
        // state checks and finishes the activity.
        activity?.setResult(Activity.RESULT_OK)
        TierUpgradeDialogFragment.newInstance(data) {
            it.dismissAllowingStateLoss()
            activity?.finish()
        }.apply {
            // Added to the child fragment manager under the tag "upgrade", so it is tied to this
            // fragment's lifecycle.
            this@TierUpgradeFragment.childFragmentManager.commit {
                add(this@apply, "upgrade")
            }
        }
    }

}
