/*
 * Keeps three stacks of activities in step with the platform's lifecycle callbacks, so other code
 * can act on every activity in one lifecycle group. Creation adds an activity to activeActivities,
 * resume and pause move it between resumedActivities and pausedActivities, and destruction drops
 * it from all three. forEachActivity picks the stack by the ordinal of an AppLifecycleState. The
 * companion's init block runs AppInit.initialize when the class is initialized.
 */
package app.listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bridge.AppInit
import com.zalvolia.health.app.AppLifecycleState
import java.util.Stack

open class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Holds each activity that has been created and not yet destroyed; the Stack is only used
     * through add and remove, like a list.
     */
    val activeActivities = Stack<Activity>()
    val resumedActivities = Stack<Activity>()
    val pausedActivities = Stack<Activity>()

    fun forEachActivity(state: AppLifecycleState, action: (Activity) -> Unit) {
        // Ordinal 0 (LIFE) covers every created activity.
        when (state.ordinal) {
            0 -> activeActivities.forEach { action(it) }
            // Ordinals 1 and 2 pick the resumed and paused stacks; any other ordinal runs the
            // action on nothing.
            1 -> resumedActivities.forEach { action(it) }
            2 -> pausedActivities.forEach { action(it) }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activeActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // A destroyed activity leaves all three stacks whatever its last state; removing an absent
        // activity changes nothing.
        resumedActivities.remove(activity)
        pausedActivities.remove(activity)
        activeActivities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivities.remove(activity)
        pausedActivities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        pausedActivities.remove(activity)
        resumedActivities.add(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    companion object {
        init {
            AppInit.initialize()
        }
    }
}
