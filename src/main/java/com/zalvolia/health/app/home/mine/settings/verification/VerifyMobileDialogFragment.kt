/*
 * Shows a phone-verification code dialog whose layout is bound to a PhoneVerifyViewModel built
 * from the fragment arguments and to a PhoneVerifyPresenter that receives this fragment and its
 * repository. The presenter drives the screen through the overridden view methods: loading on and
 * off, error toasts, the inline code error, restarting the resend countdown, closing, and done.
 * The timer, loading dialog, repository and presenter are all lazy, so each is created on first
 * use. When done() runs, it calls confirmFun and then finishes the hosting activity with
 * RESULT_OK.
 */
package com.zalvolia.health.app.home.mine.settings.verification

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import id.AppApiService
import apiclient.ApiClientFactory
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.extension.bindT
import com.zalvolia.health.extension.createViewModelFactory
import app.common.api.showErrorToast
import app.binding.VerificationCodeBinding
import app.network.ApiException
import app.bridge.NativeUtils
import app.phoneverify.PhoneVerifyPresenter
import app.phoneverify.PhoneVerifyViewModel
import app.phoneverify.VerificationCodeCloseHandler
import app.ui2.Utils

class VerifyMobileDialogFragment : BaseDialogFragment(), VerificationCodeCloseHandler {

    companion object {
        @JvmStatic
        private fun showSoftInput2(dialog: VerifyMobileDialogFragment, editText: EditText) {
            // Looks up the input method service through the dialog's context at the moment the
            // posted call runs.
            val imm = dialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }
    }

    /**
     * The factory reads requireArguments(), so arguments must be set before this is first touched
     * in onCreateView, or requireArguments() throws IllegalStateException.
     */
    internal val viewModel: PhoneVerifyViewModel by viewModels {
        createViewModelFactory {
            PhoneVerifyViewModel(requireArguments())
        }
    }


    private val loadingDialog: LoadingAnimationDialog by lazy {
         LoadingAnimationDialog(requireContext())
    }
    private val model by lazy { VerifyMobileRepository(this) }
    private val presenter by lazy { PhoneVerifyPresenter(this,model) }
    private val timer: CountDownTimer by lazy {
        // Created on first access, which in this fragment happens in resetGetCode.
        SmsCountDownTimer(this).also { it.bindT(this) }
    }
    internal val apiService: AppApiService by NativeUtils.a(483).let { name ->
        ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
    }

    var confirmFun: ((VerifyMobileDialogFragment) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<VerificationCodeBinding>(
            inflater,
            com.hangseng.gbawellness.R.layout.fragment_verify_mobile_dialog,
            container,
            false
        )
        binding.lifecycleOwner = this
        // Runs before the view model is handed to the binding, so the first binding pass can read
        // the descriptions.
        viewModel.setupDescriptions(requireContext())
        binding.setViewModel(viewModel)
        binding.setHandler(presenter)
        binding.setCloseHandler(this)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size can be set here. Example: on a 1080 px
        // wide screen at density 3, 15 dp is 45 px, so the width is 1080 − 90 = 990 px.
        dialog?.window?.run {
            attributes.width = Utils.getScreenWidth(requireContext()) -
                    Utils.dpToPx(
                        context,
                        15f
                    ) * 2

            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    override fun onResume() {
        super.onResume()
        // The EditText is searched only inside the input component; if either view is missing, no
        // keyboard is requested.
        view?.findViewById<VerificationCodeComponent>(R.id.input_component)?.run {
            findViewById<EditText>(R.id.edt_input)?.let {
                // Posting defers the keyboard request to a later main-thread pass, after this
                // resume has finished.
                it.post { showSoftInput2(this@VerifyMobileDialogFragment, it) }
            }
        }

    }


    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun close() {
        // The state-loss variant does not throw if this is called after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun done() {
        // The callback runs before the activity is finished, while this fragment still has its
        // activity.
        confirmFun?.invoke(this)
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }

    }

    override fun showErrorTips(apiException: ApiException?) {
        // A null exception shows nothing.
        apiException?.let { showErrorToast(requireContext(), it) }
    }

    override fun showErrorCode() {
        viewModel.errorVisible.setValue(true)
    }

    override fun resetGetCode() {
        // Cancelling first means only one countdown runs, and it restarts from its full length.
        timer.run {
            cancel()
            start()
        }
        // Clears the inline error that showErrorCode turned on.
        viewModel.errorVisible.setValue(false)
    }

}
