package login

import android.text.TextUtils
import app.home.presenter.HomePresenter
import app.listeners.SessionManager
import com.zalvolia.health.app.agreement.tc.LoginFullScreenLoadingActivity
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import com.zalvolia.retrofit_data.entity.resposne.LoginByDaascResp

/**
 * A bank customer who already has an account is signed in and goes to the main page; one without
 * a token gets the registration sheet, which registers through DAASC with the bank's mobile
 * number, eID and request id kept here.
 */
class SuccessHandler(private val activity: LoginFullScreenLoadingActivity) : (LoginByDaascResp) -> Unit {
    override fun invoke(resp: LoginByDaascResp) {
        val data = resp.data
        HomePresenter.upgradeInfo = data?.autoUpgradeInfo
        val token = data?.token
        if (data != null && !TextUtils.isEmpty(token)) {
            SessionManager.instance.updateCustomerId(data.userId ?: "")
            SessionManager.instance.login(token!!, data.userId ?: "") {
                LoginFullScreenLoadingActivity.navigateToMain(activity)
            }
        } else {
            HomePresenter.pibData = data?.pib
            HomePresenter.lastError = data?.requestId ?: ""
            RegisterAndPwdFragment().show(activity.supportFragmentManager, "register")
        }
    }
}
