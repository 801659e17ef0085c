/*
 * Sends the login screen's password either as a registration or as a password change, chosen by a
 * flag in the launch arguments. Mobile, code, area code and invite code are read lazily from the
 * same arguments. Both paths show loading first, hide it on either outcome, and report success to
 * the view or router and failures to the view.
 */
package app.login3

import android.os.Bundle
import android.text.TextUtils
import app.common.api.ApiCallbackBuilder
import app.common.api.KeyBox
import app.common.api.EntranceData
import app.listeners.SessionManager
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.ModifyPwdSmsInfo
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp
import app.bridge.Y

/**
 * 登录界面逻辑
 */
class LoginPresenter(
    args: Bundle?,
    keyBox: KeyBox,
    private val mvi: MvpComponent<LoginView, AuthApi, LoginListener>
) : LoginContract {

	/**
	 * Registration is the default: both a null Bundle and a missing flag give true.
	 */
	private val isRegister: Boolean by lazy { args?.getBoolean(Y.a(3678), true) ?: true }

    /**
     * Missing values become empty strings rather than null, so each request gets a non-null
     * String.
     */
    private val mobile: String by lazy { args?.getString(Y.a(3688)) ?: "" }

    private val code: String by lazy { args?.getString(Y.a(3662)) ?: "" }

    private val areaCode: String by lazy { args?.getString(Y.a(3650)) ?: "" }

    private val inviteCode: String by lazy { args?.getString(Y.a(3673)) ?: "" }

	override fun submitForm(password: String) {
		if (isRegister) {
            mvi.view.showLoading()

            ApiCallbackBuilder<RegisterResp> {
                // An empty invite code is sent as null rather than as an empty string.
                mvi.model.register(
                    RegisterReq(
                        mobile, password, areaCode, code,
                        invitationCode = if (TextUtils.isEmpty(inviteCode)) null else inviteCode)
                )
            }.apply {
                setOnSuccess {
                    mvi.view.hideLoading()
                    mvi.view.onLoginSuccess(it.data)

                    // The token is refreshed before the entrance LiveData is posted and the router
                    // is told that login finished, so those steps follow the token update.
                    SessionManager.instance.apply {
                        refreshToken(it.data.token)
                    }
                    EntranceData.FACTORY.create(false).postValue(true)
                    mvi.routing?.onLoginFinished()

                    // 积分获得
                    it.data.integral?.apply {
                        // This fires only when the response has integral data whose flag is set;
                        // with a null router, neither this callback nor the login-finished one
                        // fires.
                        if (flag) {
                            mvi.routing?.onIntegralGained(integral)
                        }
                    }
                }
                setOnFail {
                    mvi.view.hideLoading()
                    mvi.view.showError(it)
                }
            }
		} else {
            mvi.view.showLoading()

            ApiCallbackBuilder<BaseResp> {
                // The new password fills both password fields, and the SMS details come from the
                // launch arguments.
                mvi.model.modifyPassword(
                    ModifyPwdReq(
                        password, password, ModifyPwdSmsInfo(areaCode, code, mobile)
                    )
                )
            }.apply {
                setOnSuccess {
                    mvi.view.hideLoading()
                    mvi.routing?.onPasswordReset()
                }
                setOnFail {
                    mvi.view.hideLoading()
                    mvi.view.showError(it)
                }
            }
		}
	}

}
