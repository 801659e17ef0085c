package app.login5

import com.zalvolia.retrofit_data.entity.request.WXLoginReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.WXLoginTokenResp
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Second step of the WeChat login: the tokens that the code was exchanged for are kept on the
 * presenter (a WeChat code works only once, so a retry logs in with them directly) and sent with
 * the mobile number and SMS code.
 */
class WxLoginTokenCall(
    private val presenter: LoginPresenterImpl,
    private val phoneNumber: String,
    private val areaCode: String,
    private val inputCode: String
) : Function<WXLoginTokenResp, ObservableSource<BaseResp>> {
    override fun apply(resp: WXLoginTokenResp): ObservableSource<BaseResp> {
        presenter.wxLoginData = resp.data
        return presenter.model.wxLogin(
            WXLoginReq(
                resp.data.access_token,
                resp.data.refresh_token,
                resp.data.openid,
                phoneNumber,
                areaCode,
                inputCode
            )
        )
    }
}
