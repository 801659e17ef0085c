/*
 * Success counterpart of SignInErrorHandler: the response's data goes into the extras. With a null
 * router the screen still stops loading and closes, just without navigating.
 */
package app.belrevex

import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalResp

// 成功：隐藏加载 -> 跳转成功页 -> 关闭
class SignInSuccessHandler(
    private val view: LoadingView,
    private val router: SignInRouter?
) : (SignInHospitalResp) -> Unit {

    override fun invoke(data: SignInHospitalResp) {
        view.hideLoading()
        router?.openSignInSuccess(androidx.core.os.bundleOf(app.bridge.Y.a(3533) to data.data))
        view.close()
    }
}
