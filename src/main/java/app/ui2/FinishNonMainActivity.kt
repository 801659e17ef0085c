package app.ui2

import android.app.Activity
import app.functions.OneArgFunction
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity

/**
 * Finishes every activity except MainActivity and SplashActivity, which stay open.
 */
internal object FinishNonMainActivity : OneArgFunction<Activity, Unit> { override fun invoke(activity: Activity) { if (activity !is MainActivity && activity !is SplashActivity) { activity.finish() } } }
