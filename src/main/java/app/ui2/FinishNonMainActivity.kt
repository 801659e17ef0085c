/*
 * Function object that finishes any activity except MainActivity and SplashActivity, which stay
 * running.
 */
package app.ui2

import android.app.Activity
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity

internal object FinishNonMainActivity : (Activity) -> Unit { override fun invoke(activity: Activity) { if (activity !is MainActivity && activity !is SplashActivity) { activity.finish() } } }
