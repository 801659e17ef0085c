/*
 * Bottom-sheet dialog for entering an invitation code. Its data-binding layout shares the
 * fragment's view model and uses the presenter as its handler, so user actions go to the
 * presenter, which works with the repository and reports back through the InvitationView methods
 * here. Loading is shown two ways, with a dialog and with the view model's loading flag, and an
 * accepted result is handed to resultFun.
 */
package com.zalvolia.health.app.login.registerPwd.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hangseng.gbawellness.R
import app.common.api.isErrorCode
import app.common.api.showErrorToast
import app.binding.InputFieldBinding3
import app.invitation2.InvitationCodeViewModel
import app.invitation2.InvitationPresenterImpl
import app.invitation2.InvitationView
import app.network.ApiException

class InvitationInputDialogFragment : BaseBottomSheetDialogFragment(), InvitationView {
    companion object

    private val viewModel: InvitationCodeViewModel by viewModels()
    /**
     * The host sets this before showing the dialog to receive the integer result; while it is
     * null, success drops the result.
     */
    var resultFun: (Int.() -> Unit)? = null

    /**
     * Both are kept as Lazy objects and read through .value, so the presenter and repository are
     * built when onCreateView first reads presenter.value.
     */
    private val model = lazy { InvitationCodeRepository(this) }
    private val presenter = lazy {
        InvitationPresenterImpl(
            this,
            model.value
        )
    }

    /**
     * Built on the first showLoading or hideLoading call; requireContext throws if the fragment is
     * not attached by then.
     */
    private val loading by lazy {
        LoadingAnimationDialog(requireContext())
    }

    override fun close() {
        dismissAllowingStateLoss()
    }


    override fun hideLoading() {
        loading.dismiss()
        viewModel.loading.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because the dialog is only created after onCreate returns.
        setStyle(STYLE_NO_TITLE, R.style.AdjustSizeBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return InputFieldBinding3.inflate(inflater, container, false).apply {
            // Without a lifecycle owner, LiveData bound in the layout, such as hint and loading,
            // would not update the views.
            lifecycleOwner = this@InvitationInputDialogFragment
            viewModel = this@InvitationInputDialogFragment.viewModel
            handler = presenter.value
        }.root
    }

    /**
     * Sets the Material sheet container to wrap its content and opens it fully expanded; it does
     * nothing while dialog is null.
     */
    override fun setHeight() {
        dialog?.apply {
            val bottomSheet: View =
                findViewById(R.id.design_bottom_sheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showError(exception: ApiException) {
        // 100604 is reported for an invalid invitation code
        if (isErrorCode(100604, exception)) {
            viewModel.hint.value = getString(R.string.invitation_code_error)
            viewModel.loading.value = true
        } else
            showErrorToast(requireContext(), exception)
    }

    override fun showLoading() {
        loading.show()
        viewModel.loading.value = true
    }

    override fun success(input: Int) {
        // Because the callback is typed Int.() -> Unit, input becomes its receiver.
        resultFun?.invoke(input)
    }


}
