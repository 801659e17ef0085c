/*
 * Lets a promo code be exchanged from a bottom sheet. submit sends the typed code through the API
 * service, bound to the host activity's lifecycle. It shows a loading indicator first and hides it
 * in the finally callback on either outcome. Success opens a result dialog with the returned count
 * and closes this sheet; a failure is shown either inline through showError or as a toast.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import id.AppApiService
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseBottomSheetDialogFragment
import com.zalvolia.retrofit_data.entity.request.LuckyDrawPromoCodeExchangeReq
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawPromoCodeExchangeResp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.common.api.ApiCallbackBuilder
import app.common.api.LoadingController
import app.common.api.getApiErrorMessage
import app.common.api.getErrorMessage
import di.LazyInject
import result.ApiResultMapper
import listeners.RedemptionClickListener
import app.form.watcher.SubmitButtonTextWatcher
import app.network.ServerErrorException
import app.ui.Toaster

class RedemptionCodeFragment : BaseBottomSheetDialogFragment() {

    /**
     * Created on first use, so it needs an attached context at that point or requireContext
     * throws.
     */
    val loadingProgram: LoadingController by lazy {
        LoadingController(requireContext(), this@RedemptionCodeFragment)
    }
    private val apiService by LazyInject.inject(AppApiService::class.java)

    /**
     * The code is read from the field when the request lambda runs, so requireView throws if the
     * view is already gone; the host activity must be a BaseActivity or the cast fails.
     */
    fun submit() {
        loadingProgram.show()
        val activity = requireActivity() as BaseActivity
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(apiService.exchangeLuckyDrawPromoCode(LuckyDrawPromoCodeExchangeReq(requireView().findViewById<EditText>(
                R.id.ev_code).text.toString())), activity)
        }.apply {
            onSuccess { res: LuckyDrawPromoCodeExchangeResp ->
                LuckyDrawCommonDialog.showPromoCodeExchangeDialog(activity, res.data.count, null).apply {
                    observeDismiss(DismissRequestHandler(activity))
                }.show(activity.supportFragmentManager, null)
                // Allowing state loss lets the sheet close even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
            // A cause that is not a ServerErrorException yields code 0 and goes to the toast; for
            // example 110016 shows inline but 110017 does not, since until excludes its upper end.
            onFail { exception ->
                // Codes in these ranges are shown inline, all others as a toast
                when ((exception.cause as? ServerErrorException)?.code ?: 0) {
                    in 110012 until 110017,
                    in 105001 until 105023 -> showError(exception.getErrorMessage() ?: getApiErrorMessage(requireContext(), exception))
                    else -> {
                        Toaster.DialogBuilder.makeToast(requireContext(), getApiErrorMessage(requireContext(), exception), 1).show()
                    }
                }
            }
            setOnFinally {
                loadingProgram.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the base onCreate runs, so anything read there already sees true.
        secure = true
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_redemption_code) {
            it?.run {
                // Both buttons share one listener type, told apart by the integer passed: 0 here
                // for close, 1 below for submit.
                this.findViewById<ImageView>(R.id.btn_close).setOnClickListener(RedemptionClickListener(this@RedemptionCodeFragment, 0))
                val et = this.findViewById<EditText>(R.id.ev_code)
                et.addTextChangedListener(SubmitButtonTextWatcher(this))
                this.findViewById<TextView>(R.id.tv_submit).setOnClickListener(RedemptionClickListener(this@RedemptionCodeFragment, 1))
            }
        }
    }

    override fun setHeight() {
        dialog?.run {
            val bottomSheet: View = findViewById(com.hangseng.gbawellness.R.id.design_bottom_sheet)
            // Wrap content lets the sheet take its content's height.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            BottomSheetBehavior.from(bottomSheet).state = 3
        }
    }

    /**
     * Does nothing when the view is gone; the error view is made visible before its text is set.
     */
    fun showError(msg: String) {
        view?.findViewById<TextView>(R.id.tv_error_space)?.visibility = View.VISIBLE
        getView()?.findViewById<TextView>(R.id.tv_error_space)?.apply {
            text = msg
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
