/*
 * Drives the SMS code flow: each action shows loading and builds an API call from the host's
 * model, and on success or failure hides loading and updates the view; a validated code is handed
 * to the host's routing listener.
 */
package app.sms2

import app.common.api.ApiCallbackBuilder
import app.exception.InvalidViewTypeException
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.SmsValidateMessageReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class SmsPresenter(
    private val isNew: Boolean,
    private val mvpHost: MvpComponent<SmsView, SmsApi, SmsValidateListener>,
) : SmsController {

    override fun sendCode(phone: String?, country: String) {
        mvpHost.view.showLoading()
        val builder = ApiCallbackBuilder<BaseResp> {
            // phone must not be null here; the !! throws a NullPointerException if it is.
            mvpHost.model.sendSms(SendSmsReq(phone!!, country))
        }
        builder.setOnSuccess {
            mvpHost.view.hideLoading()
            mvpHost.view.resetGetCode()
        }
        builder.setOnFail {
            mvpHost.view.hideLoading()
            mvpHost.view.showMobileErrorTips(it)
        }
    }

    override fun validateCode(phone: String?, code: String?, areaCode: String, extra: String?) {
        // isNew picks the request type: true sends "1", false sends "2".
        val type = when (isNew) {
            true -> "1"
            false -> "2"
            else -> throw InvalidViewTypeException(2)
        }
        mvpHost.view.showLoading()
        val ib = ApiCallbackBuilder<BaseResp> {
            mvpHost.view.hideLoading()
            mvpHost.model.validateSms(SmsValidateMessageReq(phone!!, code ?: "", areaCode, type))
        }
        ib.setOnSuccess {
            mvpHost.view.hideLoading()
            // routing is nullable, so with no listener attached a successful validation only hides
            // loading.
            mvpHost.routing?.onValidated(phone!!, code, areaCode, extra)
        }
        ib.setOnFail {
            mvpHost.view.hideLoading()
            mvpHost.view.showErrorTips(it)
        }
    }
}
