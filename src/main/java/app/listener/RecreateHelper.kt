/*
 * LifecycleCallbacks watches one activity, and RelaunchRunnable later gives it the relaunch token.
 * When that activity has been destroyed without being started again, the next pause of an activity
 * with the same hash posts performStopActivity for the token onto the main looper. The
 * three-argument variant is preferred, and the two-argument one is used only when it is missing.
 * The reflective handles resolve lazily on first use, and a lookup that fails gives null.
 */
package app.listener

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflective handles for recreating an activity before API 28, where a plain recreate() can leave
 * the old instance unstopped: the activity's token and main thread, ActivityThread's relaunch call
 * (API 26 and 27 only) and its performStopActivity variants.
 */
object RecreateHelper {
    /**
     * The stop is posted here so that it runs after the pause callback has returned.
     */
    val handler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? by lazy {
        try {
            Class.forName("android.app.ActivityThread")
        } catch (t: Throwable) {
            // With no ActivityThread class, every findMethod lookup gives null.
            null
        }
    }

    /**
     * Lazy, so a missing field throws on first access rather than when the object loads.
     */
    val recordField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }

    val clientField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }

    /** performStopActivity(IBinder, boolean, String) */
    val fallbackMethod: Method? by lazy {
        findMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)
    }

    /** performStopActivity(IBinder, boolean) */
    val fallbackField: Method? by lazy {
        findMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)
    }

    /** requestRelaunchActivity, called only where isSupported() is true. */
    val relaunchMethod: Method by lazy {
        // The !! makes first access throw when the method is not found, which is why callers check
        // isSupported first.
        findMethod(
            "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Configuration::class.java,
            Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
        )!!
    }

    fun isSupported(): Boolean = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27

    /**
     * Any failure, whether a missing class, a missing method or access, becomes null.
     */
    private fun findMethod(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /**
     * Watches the activity being recreated: once it is destroyed without having been started
     * again, the next pause of an activity with the same hash stops the old record.
     */
    class LifecycleCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
        /**
         * Set by RelaunchRunnable and cleared once the stop is queued, so a token is used for at
         * most one stop.
         */
        var currentlyRecreatingToken: Any? = null
        /**
         * Kept apart from activity because that reference is dropped on destroy.
         */
        private val recreatingHashCode = activity.hashCode()
        private var started = false
        private var destroyed = false
        private var stopQueued = false

        override fun onActivityStarted(a: Activity) {
            if (a === activity) started = true
        }

        override fun onActivityDestroyed(a: Activity) {
            if (a === activity) {
                // Drops the reference so these callbacks do not hold the destroyed activity.
                activity = null
                destroyed = true
            }
        }

        override fun onActivityPaused(a: Activity) {
            val token = currentlyRecreatingToken
            // stopQueued makes this fire once; if the thread read below is null, nothing is posted
            // and there is no retry.
            if (destroyed && !stopQueued && !started && token != null && a.hashCode() == recreatingHashCode) {
                stopQueued = true
                currentlyRecreatingToken = null
                try {
                    val thread = clientField.get(a) ?: return
                    handler.post {
                        try {
                            val three = fallbackMethod
                            // If the three-argument method exists it gets the reason string;
                            // otherwise the two-argument one runs; if both are null, nothing
                            // happens.
                            if (three != null) three.invoke(thread, token, false, "AppCompat recreation")
                            else fallbackField?.invoke(thread, token, false)
                        } catch (t: Throwable) {
                        }
                    }
                } catch (t: Throwable) {
                }
            }
        }

        /**
         * The remaining callbacks need nothing.
         */
        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    }
}
