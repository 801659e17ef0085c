/*
 * Validates registration input held in an AccountViewModel, then calls the backend and reports
 * results through the view and routing callback supplied by the MvpComponent. Each request is
 * built with ApiCallbackBuilder: its block shows loading and makes the call, and the success and
 * failure handlers hide loading and update the view. submitRegister checks the phone, both
 * password fields and their match in that order, stopping at the first failure. It then either
 * registers and logs in or, when the view model is not enabled, modifies the password.
 * submitSsoRegister checks only the phone length and, when enabled, builds a Daasc registration
 * request whose returned session values are stored on HomePresenter.
 */
package app.account

import android.text.TextUtils

import id.AppApiService
import app.common.api.ApiCallbackBuilder
import app.common.api.getErrorCodeString
import app.common.api.getErrorMessage
import di.LazyInject
import app.home.presenter.HomePresenter
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.ui2.LocaleManager
import app.ui2.Utils

import areacode.AreaCodeAdapter

import com.appdynamics.eumagent.runtime.a_2
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.ModifyPwdSmsInfo
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascDataRequest
import com.zalvolia.retrofit_data.entity.resposne.RegisterByDaascResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp

import app.bridge.Y

/**
 * dependencies.view receives UI updates, dependencies.model is the RegisterService, and
 * dependencies.routing is the RegisterCallback, which is always reached through safe calls.
 */
class RegisterPresenterImpl(private val dependencies: MvpComponent<RegisterView, RegisterService, RegisterCallback>) : RegisterPresenter {
    /**
     * AppApiService is resolved lazily through LazyInject; only the SSO path reads apiLazy.value,
     * so normal registration never touches it.
     */
    private val apiLazy = LazyInject.inject(AppApiService::class.java)

    /**
     * Sends an SMS code only if the phone has at least digit characters; for example, digit 8 with
     * "1234567" (7 chars) shows the format error and makes no request.
     */
    override fun requestSmsCode(phoneNumber: String, countryCode: String, digit: Int) {
        val view = dependencies.view
        val service = dependencies.model
        if (phoneNumber.length < digit) {
            view.showMobileFormatErr()
        } else {
            view.hideMobileErr()

            ApiCallbackBuilder<BaseResp>(false) {
                view.showLoading()
                service.sendSmsCode(SendSmsReq(phoneNumber, countryCode))
            }
                .setOnSuccess {
                    view.hideLoading()
                    view.resetGetCode()
                }
                .setOnFail {
                    view.showMobileErrorTips(it)
                    view.hideLoading()
                }
                .subscribe()
        }
    }

    /**
     * Checks run in a fixed order and each failure returns after a single view error, so only the
     * first problem is shown; clearErrors runs before any check.
     */
    override fun submitRegister(viewModel: AccountViewModel, areaCodeAdapter: AreaCodeAdapter) {
        val phone = viewModel.phoneNumber.value ?: ""
        // The selection defaults to index 0 when unset; the adapter yields the area code and the
        // minimum phone length for that entry.
        val (areaCode, phoneLength) = areaCodeAdapter.getAreaCode(viewModel.areaCodeSelection.value ?: 0)
        viewModel.clearErrors()
        if (TextUtils.isEmpty(phone) || phone.length < phoneLength) {
            return dependencies.view.showMobileFormatErr()
        } else {
            // This is only reached with a non-empty phone of sufficient length, so
            // phoneNumber.value is not null here and toString gives the entered text.
            val isPhoneNumber = Utils.isPhoneNumber(areaCode, viewModel.phoneNumber.value.toString())
            if(!isPhoneNumber){
                return dependencies.view.showMobileFormatErr()
            }
        }

        val pwd = viewModel.oldPassword.value ?: ""
        // Trimmed length ignores leading and trailing whitespace, so " abc1234 " (trimmed length
        // 7) fails even though its raw length is 9.
        if (TextUtils.isEmpty(pwd) || TextUtils.getTrimmedLength(pwd) < 8 || !Utils.isValidPassword(pwd)) {
            return dependencies.view.firstPwdFormatErr()
        }

        // nickName holds the second password entry here; it gets the same checks as the first
        // entry, reported through secondPwdFormatErr.
        val confirmPwdString = viewModel.nickName.value  ?: ""
        if (TextUtils.isEmpty(confirmPwdString) || TextUtils.getTrimmedLength(confirmPwdString) < 8 || !Utils.isValidPassword(confirmPwdString)) {
            return dependencies.view.secondPwdFormatErr()
        }

        if (!TextUtils.equals(pwd, confirmPwdString)) {
            return dependencies.view.twoPwdMatchErr()
        }

        // password holds the SMS code and confirmPasswordText an optional extra value sent with
        // the request; neither is validated before sending.
        val code = viewModel.password.value ?: ""
        val confirmCode = viewModel.confirmPasswordText.value ?: ""
        // enabled picks the path: true registers a new account, false resets the password for this
        // phone using the same code.
        if (viewModel.enabled) {
            val view = dependencies.view
            val service = dependencies.model
            val callback = dependencies.routing
            val passwordVisible = viewModel.passwordVisible.value == true
            val termsChecked = viewModel.termsChecked.value == true

            ApiCallbackBuilder<RegisterResp>(false) {
                view.showLoading()
                // An empty confirmCode is sent as null; passwordVisible maps to 1 or 2 and
                // termsChecked to 1 or 0, so unchecked boxes send 2 and 0.
                service.register(RegisterReq(phone, pwd, areaCode, code, "", if (TextUtils.isEmpty(confirmCode)) null else confirmCode, if (passwordVisible) 1 else 2, if (termsChecked) 1 else 0))
            }
                .setOnSuccess {
                    // The view and callback steps run inside the block handed to
                    // SessionManager.login along with the returned token and userId.
                    SessionManager.instance.login(it.data.token, it.data.userId) {
                        view.hideLoading()
                        view.onLoginSuccess(it.data)
                        // A missing regIntegral is reported as "100"; onIntegralReceived is called
                        // before onFinish.
                        callback?.onIntegralReceived((it.data.regIntegral ?: 100).toString())
                        callback?.onFinish()

                        // Clears the entry under this key, then caches confirmCode (an empty
                        // string when none was given) before tracking the success event.
                        val cacheKey = Y.a(461)
                        TrackManager.clear(cacheKey)
                        TrackManager.cache(cacheKey, if (TextUtils.isEmpty(confirmCode)) "" else confirmCode)
                        TrackManager.getInstance().trackByName("registration-success-event")
                    }
                }
                .setOnFail {
                    view.showErrorTips(it)
                    view.hideLoading()
                }
                .subscribe()
        } else {
            val view = dependencies.view
            val service = dependencies.model
            val callback = dependencies.routing

            ApiCallbackBuilder<BaseResp>(false) {
                view.showLoading()
                // The new password fills both password slots; the SMS info carries the area code,
                // code and phone.
                service.modifyPassword(ModifyPwdReq(pwd, pwd, ModifyPwdSmsInfo(areaCode, code, phone)))
            }
                .setOnSuccess {
                    view.hideLoading()
                    // Only onPasswordReset is called on this path, not onFinish or
                    // onIntegralReceived.
                    callback?.onPasswordReset()
                }
                .setOnFail {
                    view.hideLoading()
                    view.showErrorTips(it)
                }
                .subscribe()
        }
    }

    /**
     * Only the phone is validated on this path; the password fields are not checked.
     */
    override fun submitSsoRegister(viewModel: AccountViewModel, areaCodeAdapter: AreaCodeAdapter) {
        val (_, phoneLength) = areaCodeAdapter.getAreaCode(viewModel.areaCodeSelection.value ?: 0)
        // Spaces are removed before the length check, so "9123 4567" becomes "91234567" and is
        // measured as 8 characters.
        val phone = viewModel.currentText?.replace(" ", "")

        viewModel.clearErrors()
        if (phone == null || TextUtils.isEmpty(phone) || phone.length < phoneLength) {
            return dependencies.view.showMobileFormatErr()
        }

        val password = viewModel.password.value
        val confirmPasswordValue = viewModel.confirmPasswordText.value ?: ""
        // enabled selects between sending the Daasc registration and the fallback branch at the
        // end.
        if (viewModel.enabled) {
            val view = dependencies.view
            val callback = dependencies.routing
            val passwordVisible = viewModel.passwordVisible.value == true
            val termsChecked = viewModel.termsChecked.value == true
            val emailValue = viewModel.username.value ?: ""

            ApiCallbackBuilder<RegisterByDaascResp> {
                view.showLoading()
                // Y.a(486) is the area code used when the cached mobile info on HomePresenter has
                // none.
                var areaCode = Y.a(486)
                val mobileInfo = HomePresenter.pibData?.pIBMobileInfoVo
                val code = mobileInfo?.areaCode ?: areaCode
                // The prefix is sent with a leading "+"
                if (!TextUtils.isEmpty(code) && !code.startsWith("+")) {
                    // Adds the missing sign, so a cached "852" becomes "+852"; a code already
                    // starting with "+" is used unchanged by the else branch.
                    areaCode = HomePresenter.pibData?.pIBMobileInfoVo?.areaCode ?: areaCode
                    areaCode = StringBuilder().append('+').append(areaCode).toString()
                } else {
                    areaCode = code
                }
               apiLazy.value.registerByDaasc(
                   request = RegisterByDaascDataRequest(
                       mobile = phone,
                       areaCode = areaCode,
                       isDirectMarketing = if (passwordVisible) 1 else 2,
                       dmConsentFlag = if (termsChecked) 1 else 0,
                       eid = emailValue,
                       requestId = HomePresenter.lastError
                   )
               )
            }
                .setOnSuccess {
                    view.hideLoading()
                    TrackManager.getInstance().trackByName("register_sso_completed")

                    // isGuest is set only when autoUpgradeInfo has status 1 and userCurrentLevel
                    // 1; otherwise it keeps its previous value.
                    val isUpgrade = it.data?.autoUpgradeInfo?.status == 1
                    if (isUpgrade && it.data?.autoUpgradeInfo?.userCurrentLevel == 1) {
                        HomePresenter.isGuest = true
                    }
                    // The returned token is stored in HomePresenter.deviceId and userId in
                    // appVersion, each falling back to an empty string when data is missing.
                    HomePresenter.deviceId = it.data?.token ?: ""
                    HomePresenter.appVersion = it.data?.userId ?: ""
                    HomePresenter.upgradeInfo = it.data?.autoUpgradeInfo

                    view.onLoginSuccessSSO(it)
                    // As on the normal path, a missing regIntegral reports "100", and
                    // onIntegralReceived precedes onFinish.
                    callback?.onIntegralReceived((it.data?.regIntegral ?: 100).toString())
                    callback?.onFinish()
                }
                .setOnFail {
                    view.hideLoading()
                    view.showErrorTips(it)

                    // With message "Timeout" and code "500", the text is
                    // "SSORegister:Timeout(500)" in English and "SSORegister:(500)" in other
                    // locales, where the message is left out.
                    val msg: String = it.getErrorMessage() ?: ""
                    val code: String = it.getErrorCodeString() ?: ""
                    var logonResult: String = "SSORegister" + ":" + msg + "(" + code + ")"
                    if (LocaleManager.isEnglish()) {
                        if (!TextUtils.isEmpty(logonResult)) {
                            a_2.d("LOGON-SSO", logonResult)
                        }
                    } else {
                        logonResult = "SSORegister" + ":" + "(" + code + ")"
                        if (!TextUtils.isEmpty(logonResult)) {
                            a_2.d("LOGON-SSO", logonResult)
                        }
                    }
                }
        } else {
            // When not enabled, only an empty confirmPasswordText sets termsShown and finishes the
            // flow; any other value does nothing.
            if (TextUtils.isEmpty(confirmPasswordValue)) {
                HomePresenter.termsShown = true
                dependencies.routing?.onFinish()
            }
        }
    }

}
