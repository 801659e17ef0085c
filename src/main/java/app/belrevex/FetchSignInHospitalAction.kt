/*
 * Shows loading, then asks the service for hospital info by the stored QR code and returns that
 * call for the caller to handle.
 */
package app.belrevex

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalResp

// 串联起：显示加载 -> 请求接口
class FetchSignInHospitalAction(
    private val view: LoadingView,
    private val service: SignInHospitalService,
    private val code: String
) : () -> ApiCall<SignInHospitalResp> {

    override fun invoke(): ApiCall<SignInHospitalResp> {
        view.showLoading()
        return service.fetchHospitalInfo(code)
    }
}
