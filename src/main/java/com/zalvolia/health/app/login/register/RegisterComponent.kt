/*
 * Handles area-code selection, mobile length checks, the SMS resend countdown and error display
 * for the registration view, acting as its SmsView. bindViewModel must run first. It stores the
 * controller and view model, wires the data binding to them, to RegisterComponentCallbacks and to
 * the area-code adapter, and sets the confirm state and tip text. The companion functions take the
 * component as a parameter and work on its view model, adapter and selectedCode. The adapter,
 * dialog, binding, timer and callbacks are lazy and are built on first access.
 */
package com.zalvolia.health.app.login.register

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import areacode.AreaCodeAdapter
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.common.api.getApiErrorMessage
import app.common.api.isErrorCode
import app.common.api.showErrorToast
import app.common.intent.IntentProvider
import app.binding.AbstractRegisterBinding
import app.network.ApiException
import app.sms2.SmsController
import app.sms2.SmsView
import app.sms2.SmsViewModel

class RegisterComponent(context: Context, attrs: AttributeSet) : BaseComponent(context, attrs),SmsView{
    private val adapterLazy = lazy { AreaCodeAdapter(context) }
    private val dialogLazy = lazy { LoadingAnimationDialog(context) }
    private val dataBindingLazy = lazy<AbstractRegisterBinding?> { getDataBinding() }
    private val timerLazy = lazy { ResendCountDownTimer(this,context) }
    private val controllerLazy = lazy { RegisterComponentCallbacks(this) }
    var viewModel: SmsViewModel?=null
    var presenter: SmsController?=null
    private val adapter by adapterLazy
    private val dialog by dialogLazy
    private val binding by dataBindingLazy
    var selectedCode = ""
    private val timer by timerLazy
    private val controllerInst by controllerLazy

    override fun onParentDetached(self: IntentProvider, parent: IntentProvider?) {
        // Cancels the resend countdown when the parent detaches. If the timer was never used,
        // reading it here creates it just to cancel it.
        timer.cancel()
    }

    companion object{
        const val INITIAL_INDEX = 0
         fun getBindingOf(component: RegisterComponent) = component.binding
         /**
          * The number is valid only when the trimmed phone text is at least maxLength long, and
          * the limit falls back to 11 without a view model. Example: with a limit of 11, "
          * 1380013800" trims to 10, so the method shows the clear button, sets the input error and
          * returns false.
          */
         fun isMobileLengthValid(component: RegisterComponent):Boolean{
             val mobileInput = (component.viewModel?.phoneText?.value ?: "")
             val maxLength = component.viewModel?.maxLength?.value ?: 11
             val inputLength = TextUtils.getTrimmedLength(mobileInput)
             return when {
                 inputLength < maxLength -> {
                     component.viewModel?.phoneClearVisible?.postValue(true)
                     component.viewModel?.updateCode(component.context.getString(R.string.mobile_input_error))
                     false
                 }
                 else -> true
             }
         }
         // Applies the selected area code's length limit and cuts the phone input down to it
         fun applyInputLimit(component: RegisterComponent,itemPosition: Int){
             val areaCode =component.adapter.getAreaCode(itemPosition)
             val maxCharLength = areaCode.second
             component.viewModel?.maxLength?.setValue(maxCharLength)

             val currentPhoneValue = component.viewModel?.phoneText?.value.orEmpty()
             val currentInputLength = TextUtils.getTrimmedLength(currentPhoneValue)
             when{
                 // The trimmed length decides the cut. Example: with a limit of 8, "123456789" has
                 // length 9, which is over 8, so the text becomes substring(0, 8), "12345678".
                 // Text at or under the limit is left alone.
                 currentInputLength > maxCharLength -> {
                     component.viewModel?.phoneText?.setValue(currentPhoneValue.substring(0, maxCharLength))
                 }
                 else -> {}
             }
             component.selectedCode = areaCode.first
         }
    }

    fun bindViewModel(controller: SmsController?, viewModel: SmsViewModel){
        this.presenter = controller
        this.viewModel = viewModel
        binding?.also {
            it.viewModel = this.viewModel
            it.actions = controllerInst
            it.lifecycleOwner = lifecycleOwner
            it.countrySpinner.adapter = adapter
        }

        viewModel?.also {viewModel->
            val countdown = viewModel.countdown
            countdown.observe(lifecycleOwner!!) { i ->
                applyInputLimit(this, i)
            }
            viewModel.confirmEnabled.setValue(true)
            viewModel.tips.setValue(context.getString(R.string.bind_mobile_get_verification))
        }
    }

    override fun showLoading() {dialog.show()}
    override fun hideLoading() { dialog.dismiss() }
    override fun showErrorTips(e: ApiException) { showErrorToast(context, e) }
    override fun showMobileErrorTips(exception: ApiException) {
        // Two error codes get their own resource messages, one for a cancelled account and one for
        // a bad phone format. Any other code falls back to getApiErrorMessage, and the text goes
        // to updateCode.
        val text = if(isErrorCode(999888, exception)){
            context.getString(R.string.fail_register_account_cancelled)
        }else if(isErrorCode(999998, exception)){
            context.getString(R.string.phone_num_format_error)
        } else {
            context.getApiErrorMessage(exception)
        }
        viewModel?.updateCode(text)
    }
    override fun resetGetCode(){
        // Cancelling before start stops any countdown already running, so a repeated request
        // begins a fresh one.
        timer.cancel()
        timer.start()
    }

    interface RegisterActions{
        fun onSubmit()
        fun onBackClick()
        fun onAgreeClick()
    }

}
