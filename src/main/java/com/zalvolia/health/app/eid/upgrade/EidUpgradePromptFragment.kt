/*
 * Shows a secure, translucent, non-cancelable prompt that offers a membership upgrade using an
 * invitation key from the fragment arguments, with a level name placed into the message. Tapping
 * upgrade sends an EidUpgradeRequest, and its success and failure go to EidUpgradePresenter. The
 * presenter then drives this screen through the EidUpgradeView methods implemented here: loading,
 * toasts, close and showResult. The prompt also closes when EidStorage delivers a non-empty value.
 */
package com.zalvolia.health.app.eid.upgrade

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.api.ApiCallbackBuilder
import app.common.api.getApiErrorMessage
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.eid.EidStorage
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData
import app.ui.dialog.DialogManager
import eidupgrade.EidUpgradeFailCallback
import eidupgrade.EidUpgradePresenter
import eidupgrade.EidUpgradeRequest
import eidupgrade.EidUpgradeSuccessCallback
import eidupgrade.EidUpgradeView
import app.network.ApiException
import app.bridge.Y
import app.ui.Toaster
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import app.ui2.Utils

class EidUpgradePromptFragment : BaseDialogFragment(), EidUpgradeView {

    /**
     * Falls back to an empty string when there are no arguments or the key is absent, so the
     * message and the request always get a non-null key.
     */
    private val invitationKey: String by lazy {
        arguments?.getString(Y.a(2124)) ?: ""
    }

    /**
     * Null only when there are no arguments; Bundle.getInt returns 0 for a missing key, which the
     * level mapping below treats like any other unknown level.
     */
    private val level: Int? by lazy {
        arguments?.getInt(Y.a(2033))
    }

    private val model: EidUpgradeService by lazy {
        EidUpgradeService(this)
    }

    /**
     * Created on the first upgrade tap; it gets both this view and the service, so results come
     * back through this fragment's overrides.
     */
    private val presenter: EidUpgradePresenter by lazy {
        EidUpgradePresenter(this, model)
    }

    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        secure = true
        super.onCreate(savedInstanceState)
        isTranslucent = true
        // Back press and outside touches cannot dismiss it; it closes through the ignore link,
        // close(), showResult or EidStorage data.
        isCancelable = false
        // Dismiss the prompt once a non-empty value is delivered
        EidStorage(this) { data, error ->
            if (!TextUtils.isEmpty(data)) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_eid_upgrade_prompt, container, false)

        // Only levels 4 and 5 get a name; for example, level 5 gives the gold string, while level
        // 0 or null gives "", leaving that slot in the content string empty.
        val levelName = when (level) {
            4 -> getString(com.hangseng.gbawellness.R.string.level_silver)
            5 -> getString(com.hangseng.gbawellness.R.string.level_gold)
            else -> ""
        }

        view.findViewById<TextView>(R.id.tv_content).text =
            getString(com.hangseng.gbawellness.R.string.eid_upgrade_content, invitationKey, levelName)


        // Re-renders the label's own text from the layout as HTML, so markup in that string shows
        // as formatted text.
        view.findViewById<TextView>(R.id.tv_ignore).run {
            TextViewBinder.applyText(this, HtmlFormatter.lazyHtml(text.toString(), null, true))
        }
        ViewClickBinder.setOnClick(view.findViewById<TextView>(R.id.tv_upgrade)) {
            // Each tap builds and subscribes a new request, wiring success and failure to the same
            // presenter.
            val request = ApiCallbackBuilder(false, EidUpgradeRequest(presenter, invitationKey))
            request.onSuccess(EidUpgradeSuccessCallback(presenter))
            request.onFail(EidUpgradeFailCallback(presenter))
            request.subscribe()
        }
        ViewClickBinder.setOnClick(view.findViewById<TextView>(R.id.tv_ignore)) {
            dismissAllowingStateLoss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the fragment has no dialog, for example when it is used as an
        // embedded view.
        val dialog: Dialog = dialog ?: return
        dialog.window?.apply {
            // Width is the screen width minus 30dp and the current height is kept; for example, a
            // 1080px screen at density 3 gives 1080 − 90 = 990px.
            setLayout(
                Utils.getScreenWidth(requireContext()) - Utils.dpToPx(requireContext(), 30f),
                attributes.height
            )
            // A transparent window background leaves the layout's own background as the visible
            // shape.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun showErrorTips(apiException: ApiException) {
        showToast(requireContext(), getApiErrorMessage(requireContext(), apiException))
    }

    /**
     * remainMin is formatted into the message for a key rejected three times.
     */
    override fun showErrorThrice(remainMin: Int) {
        showToast(
            requireContext(),
            getString(com.hangseng.gbawellness.R.string.eid_invitation_key_invalid_thrice, remainMin)
        )
    }

    override fun showInvalidError() {
        showToast(requireContext(), getString(com.hangseng.gbawellness.R.string.eid_invitation_key_invalid))
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * The tier dialog is queued before this prompt dismisses, and its callback dismisses that
     * dialog itself.
     */
    override fun showResult(data: TierMembershipCodeData) {
        DialogManager(requireActivity()).enqueue(
            TierUpgradeDialogFragment.newInstance(data) { it.dismissAllowingStateLoss() },
            true
        )
        dismissAllowingStateLoss()
    }

    /**
     * Every error toast goes through this helper, so all of them use the bottom toast style.
     */
    private fun showToast(context: Context, string: String) {
        Toaster.makeToast(
            context,
            string,
            bottomToastStyle = Toaster.bottomToastStyle
        ).show()
    }

    companion object
}
