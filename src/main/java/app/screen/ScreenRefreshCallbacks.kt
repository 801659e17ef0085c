package app.screen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zalvolia.health.app.home.home.ScreenRefreshRules

/**
 * When the rules' activity comes back after the screen went off or the app was backgrounded,
 * clears the flag and runs the rules' callback.
 */
class ScreenRefreshCallbacks(private val rules: ScreenRefreshRules) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity === rules.activity && rules.screenOff) {
            rules.screenOff = false
            rules.callback()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === rules.activity) {
            rules.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
