package login

import call.ApiCall
import com.zalvolia.health.app.agreement.tc.LoginFullScreenLoadingActivity
import com.zalvolia.retrofit_data.entity.resposne.LoginByDaascRequest
import com.zalvolia.retrofit_data.entity.resposne.LoginByDaascResp
import result.ApiResultMapper

/** Signs in with the auth code that the bank app handed over (held as the user name). */
class TokenRequest(
    private val authCode: String,
    private val activity: LoginFullScreenLoadingActivity
) : () -> ApiCall<LoginByDaascResp> {
    override fun invoke(): ApiCall<LoginByDaascResp> =
        ApiResultMapper.map(activity.idAuthService.loginByDaasc(LoginByDaascRequest(authCode)), activity)
}
