/*
 * Routing contract for the login screen, extending ActivityRouter; every method names its
 * destination through ClassBinding. openMain tags its reOpen flag with the PrefKey "reOpen". Like
 * the two touch handlers, it also takes a processor that receives the Intent.
 */
package app.login2

import android.content.Intent
import annotations.ClassBinding
import annotations.PrefKey
import app.common.api.IntentProxyFactory
import app.route.ActivityRouter
import com.zalvolia.health.app.boarding.OnBoardingActivity
import com.zalvolia.health.app.home.MainActivity

interface Navigator : ActivityRouter {

    @ClassBinding(clazz = OnBoardingActivity::class)
    fun openOnBoarding()

    @ClassBinding(MainActivity::class)
    fun openMain(@PrefKey(key = "reOpen") reOpen: Boolean, processor: (Intent) -> Unit)

    /**
     * Forgot-password and register both bind to IntentProxyFactory.ResultMarker, not to an activity class;
     * processor receives the Intent.
     */
    @ClassBinding(IntentProxyFactory.ResultMarker::class)
    fun onForgotTouched(processor: (Intent) -> Unit)

    @ClassBinding(IntentProxyFactory.ResultMarker::class)
    fun onRegisterTouched(processor: (Intent) -> Unit)
}
