/*
 * Validates the login form, then sends a LoginReq through the model and turns the reply into view
 * calls. The checks run in order: empty phone, length, format, empty password. The first one that
 * fails shows its message and stops. Server replies arrive in the value callback keyed by
 * data.code, failures in the event callback keyed by the ServerErrorException code.
 */
package app.login2

import android.text.TextUtils
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.network.ApiException
import app.network.ServerErrorException
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.request.LoginReq
import com.zalvolia.retrofit_data.entity.resposne.LoginResp

class LoginPresenter(val mvp: MvpComponent<LoginView, LoginService, Navigator>) {

    fun login(countryCode: String, phoneNumber: String, password: String) {
        if (TextUtils.isEmpty(phoneNumber)) {
            mvp.view.showPhoneEmpty()
            return
        }

        // Only the Int of the view's rule is used, and the phone must have exactly that many
        // characters; with a rule of 10, a 9-digit number is rejected here.
        val second = mvp.view.getPhoneLengthRule().second
        if (phoneNumber.length != second) {
            mvp.view.showPhoneLengthError()
            return;
        }

        if (!Utils.isPhoneNumber(countryCode, phoneNumber)) {
            mvp.view.showPhoneFormatError()
            return
        }

        if (TextUtils.isEmpty(password)) {
            mvp.view.showPasswordEmpty()
            return
        }

        // Loading starts only after every check has passed, so the early returns never leave it
        // showing.
        mvp.view.onLoading()
        val loginReq = LoginReq(countryCode, phoneNumber, password);
        mvp.model.login(loginReq, ResultCallbackAdapter(ChangeListeners<LoginResp>().apply {
            setValueCallback { _: ChangeListeners<LoginResp>, data: LoginResp ->
                when (data.code) {
                    200 -> {
                        mvp.view.showLoginSuccess(data.data)
                        // On code 200, unLoading is not called in this branch but left to the
                        // SessionManager completion, which runs after the token and user id are
                        // handed over.
                        SessionManager.instance.login(data.data.token, data.data.userId) {
                            // 完成后关闭加载弹窗
                            mvp.view.unLoading()
                        }
                    }

                    100005 -> {
                        mvp.view.showAccountLocked()
                        mvp.view.unLoading()
                    }

                    999888 -> {
                        mvp.view.showServerMaintenance()
                        mvp.view.unLoading()
                    }

                    else -> {
                        // For any other code, the server message is passed as it stands; showError
                        // accepts null.
                        mvp.view.showError(data.message)
                        mvp.view.unLoading()
                    }

                }

            }

            setEventCallback { _: ChangeListeners<LoginResp>, data: ApiException ->
                val cause = data.cause;
                // Only a ServerErrorException cause is read for a code; any other cause gets the
                // generic empty message.
                if (cause is ServerErrorException) {
                    when (cause.code) {
                        100005 -> {
                            mvp.view.showAccountLocked();
                        }

                        100020, 100021 -> {
                            mvp.view.showAccountError();
                        }

                        999888 -> {
                            mvp.view.showServerMaintenance();
                        }

                        100023 -> {
                            mvp.view.showPhoneFormatError();
                        }

                        else ->
                            mvp.view.showError("");
                    }

                } else {
                    mvp.view.showError("")
                }
                // Runs after every branch, so each failure clears the loading state.
                mvp.view.unLoading()
            }

        }))
    }
}
