package app.belrevex

import android.os.Bundle
import annotations.ClassBinding
import annotations.ExtrasMarker
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanErrorActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.success.SignInQrScanSuccessActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity

/**
 * Each method opens the activity in its ClassBinding; an annotated parameter travels under its
 * given key.
 */
interface SignInRouter {

    /**
     * The error code travels in the extras under the key the error page reads it with.
     */
    @ClassBinding(clazz = SignInQrScanErrorActivity::class)
    fun openQrScanError(@ExtrasMarker extras: Bundle)

    /**
     * The hospital info travels in the extras under the key the success page reads it with.
     */
    @ClassBinding(clazz = SignInQrScanSuccessActivity::class)
    fun openSignInSuccess(@ExtrasMarker extras: Bundle)

    @ClassBinding(clazz = SignInQrScanActivity::class)
    fun openQrScan()

    @ClassBinding(clazz = IntegralDetailActivity::class)
    fun openIntegralDetail()
}
