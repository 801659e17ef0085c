package app.listener

import android.app.Application

/**
 * Unregisters the recreation callbacks once the relaunch has been handled.
 */
class ClearRunnable(
    private val application: Application,
    private val callbacks: Application.ActivityLifecycleCallbacks
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
