/*
 * Single-call API taking a SendEmailReq; EmailVerifyPresenter calls it to start email
 * verification.
 */
package app.health.email

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.SendEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface EmailSendApi {
    /**
     * 邮件验证码请求接口。
     */
    fun sendEmail(request: SendEmailReq): ApiCall<BaseResp>
}
