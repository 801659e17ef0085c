package app.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.OverlayHost

/** Dismisses a shown overlay when the screen that hosts it is destroyed. */
class OverlayLifecycleObserver(private val host: OverlayHost) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            host.dismiss()
        }
    }
}
