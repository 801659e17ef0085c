/*
 * Declares the SMS send request, which returns an ApiCall for the base response.
 */
package app.sms

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface SmsApi {

    fun sendSms(req: SendSmsReq): ApiCall<BaseResp>
}
