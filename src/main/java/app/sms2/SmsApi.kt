/*
 * Model contract for the SMS presenter: one call sends a code for a phone and country, another
 * validates it.
 */
package app.sms2

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.request.SmsValidateMessageReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface SmsApi {

    fun sendSms(
        req: SendSmsReq
    ): ApiCall<BaseResp>

    fun validateSms(
        req: SmsValidateMessageReq,
    ): ApiCall<BaseResp>

}
