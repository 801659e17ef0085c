/*
 * When invoked, opens the integral detail through the sign-in success activity's signInRouter.
 */
package app.signin

import app.functions.ZeroArgFunction

import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.success.SignInQrScanSuccessActivity

class SignInSuccessAction constructor(private val activity: SignInQrScanSuccessActivity) : ZeroArgFunction<Unit> {
    override fun invoke() {
        activity.signInRouter.openIntegralDetail()
    }
}
