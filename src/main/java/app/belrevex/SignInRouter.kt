package app.belrevex

import annotations.ClassBinding
import annotations.ModeKey
import annotations.ToggleKey
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanErrorActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.success.SignInQrScanSuccessActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalInfo

/**
 * Each method opens the activity in its ClassBinding; an annotated parameter travels under its
 * given key.
 */
interface SignInRouter {

    /**
     * The error code is passed under the key "code".
     */
    @ClassBinding(clazz = SignInQrScanErrorActivity::class)
    fun openQrScanError(@ModeKey(key = "code") errorCode: Int)

    @ClassBinding(clazz = SignInQrScanSuccessActivity::class)
    fun openSignInSuccess(@ToggleKey(key = "data") data: SignInHospitalInfo)

    @ClassBinding(clazz = SignInQrScanActivity::class)
    fun openQrScan()

    @ClassBinding(clazz = IntegralDetailActivity::class)
    fun openIntegralDetail()
}
