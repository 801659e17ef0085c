/*
 * Runs the password-reset verification flow by wrapping each PasswordApi call in an
 * ApiCallbackBuilder and turning the outcome into VerificationCodeCloseHandler calls. Each builder
 * lambda shows the loading indicator before returning its request Observable. Every success and
 * failure branch then hides the indicator again, so loading cannot stay on. requestSmsCode resets
 * the get-code control on success, and resetPassword ends the flow through done.
 */
package app.phoneverify

import app.common.api.ApiCallbackBuilder
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.ModifyPwdSmsInfo
import com.zalvolia.retrofit_data.entity.request.SendSmsReq

class PhoneVerifyPresenter(
    private val view: VerificationCodeCloseHandler,
    private val model: PasswordApi
) : PhoneVerifyActions {

    override fun requestSmsCode(mobile: String, areaCode: String) {
        ApiCallbackBuilder(false) {
            view.showLoading()
            model.sendSms(SendSmsReq(mobile, areaCode))
        }.apply {
            setOnSuccess {
                view.resetGetCode()
                view.hideLoading()
            }
            setOnFail {
                view.showErrorTips(it)
                view.hideLoading()
            }
        }.subscribe()
    }

    override fun resetPassword(
        mobile: String,
        areaCode: String,
        inputCode: String,
        pwd: String
    ) {
        ApiCallbackBuilder(false) {
            view.showLoading()

            // pwd is passed as both of the first two ModifyPwdReq arguments; the SMS info carries
            // the area code, the typed code and the mobile number, in that order.
            model.modifyPassword(
                ModifyPwdReq(
                    pwd,
                    pwd,
                    ModifyPwdSmsInfo(
                        areaCode,
                        inputCode,
                        mobile
                    )
                )
            )

        }.apply {
            setOnSuccess {
                view.hideLoading()
                view.done()
            }
            setOnFail {
                view.hideLoading()
                // Only a ServerErrorException cause with code 100003 goes to showErrorCode. Any
                // other code, a missing cause or a different exception type falls through to the
                // generic error tips.
                when ((it.cause as? ServerErrorException)?.code) {
                    100003 -> view.showErrorCode()
                    else -> view.showErrorTips(it)
                }
            }
        }.subscribe()
    }
}
