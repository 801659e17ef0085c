/*
 * Turns phone-binding actions from the view into API calls through the MVP component. Each request
 * is wrapped in an ApiCallbackBuilder, and both success and failure hide the loading indicator
 * before reporting back to the view. Sending a code resets the get-code control when it succeeds.
 * Binding first checks the number locally. When the bind succeeds, it stores a profile-edit
 * request for this user in the shared ProfileEditStore and then notifies the view.
 */
package app.account.phonebind

import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.request.BindMobileReq
import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.ui2.Utils
import app.mvp.MvpComponent
import app.profile2.ProfileEditStore
import app.common.api.ApiCallbackBuilder

class PhoneBindPresenterImpl(
    val mvp: MvpComponent<PhoneBindView, PhoneBindApi, Any?>,
    val scope: LifecycleOwner?,
    val userId: String?
) : PhoneBindPresenter {
    
    override fun sendCode(mobile: String, areaCode: String) {
        mvp.view.showLoading()
        ApiCallbackBuilder<BaseResp>(false) {
            mvp.model.sendSms(SendSmsReq(mobile, areaCode))
        }.apply {
            setOnSuccess {
                mvp.view.hideLoading()
                mvp.view.resetGetCode()
            }
            setOnFail { e ->
                mvp.view.hideLoading()
                mvp.view.showSendCodeError(e)
            }
        }.subscribe()
    }

    override fun bindPhone(mobile: String, areaCode: String, code: String) {
        // An invalid area code and number pair stops here, so no loading indicator is shown and no
        // request is sent.
        if (!Utils.isPhoneNumber(areaCode, mobile)) {
            mvp.view.showInvalidInput()
            return
        }

        ApiCallbackBuilder<BaseResp>(false) {
            // Unlike sendCode, the loading indicator is shown inside the request lambda, so it
            // appears when the builder invokes that lambda.
            mvp.view.showLoading()
            mvp.model.bindMobile(BindMobileReq(code, userId ?: "", mobile, areaCode))
        }.apply {
            setOnSuccess {
                mvp.view.hideLoading()
                // The store's value is set to an edit request that carries only this user's id,
                // and it is set before onBindSuccess so the value is already in place when the
                // view reacts.
                ProfileEditStore.getInstance().setValue(MyProfileEditReq(id = userId ?: ""))
                mvp.view.onBindSuccess()
            }
            setOnFail { e ->
                mvp.view.hideLoading()
                mvp.view.showBindError(e)
            }
        }.subscribe()
    }
}
