package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.common.api.IntentProxyFactory

/**
 * Unregisters the result launchers that the launcher still holds once its owner is destroyed.
 */
class LauncherLifecycleObserver(private val launcher: IntentProxyFactory.ActivityLauncher) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            launcher.launchers.values.forEach { it.unregister() }
            launcher.launchers.clear()
        }
    }
}
