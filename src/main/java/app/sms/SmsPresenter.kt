/*
 * Checks a phone number's length and, when it is long enough, sends an SMS code request. The
 * result then drives the view's loading, reset and error states.
 */
package app.sms

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.SendSmsReq

class SmsPresenter(
    internal val mvpBundle: MvpComponent<SmsView, SmsApi, SmsNavigator>
) : SmsRequester {

    override fun requestSmsCode(phone: String, areaCode: String, maxLength: Int) {
        val view = mvpBundle.view
        val api = mvpBundle.model

        // Errors are cleared before validation, so an earlier message does not stay next to a new
        // one.
        view.hideAllError()
        // This is only a length check: 7 digits against a maxLength of 8 shows the format error
        // and sends nothing, while 8 or more passes.
        if (phone.length < maxLength) {
            view.showMobileFormatErr()
            return
        }

        ApiCallbackBuilder(false) {
            // Loading is shown inside the request block, and both outcome callbacks hide it again.
            view.showLoading()
            api.sendSms(SendSmsReq(phone, areaCode))
        }.apply {
            onSuccess {
                view.hideLoading()
                view.resetGetCode()
            }

            onFail {
                view.showMobileErrorTips(it)
                view.hideLoading()
            }
        }.subscribe()
    }
}
