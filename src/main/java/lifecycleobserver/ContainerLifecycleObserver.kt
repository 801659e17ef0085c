package lifecycleobserver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.hotline.FinFitFloatingContainer
import com.zalvolia.health.app.hotline.HotlineFloatingContainer4VIP

/**
 * Refreshes a floating container each time its screen resumes: the FinFit container asks again
 * for the banners of its level (the answer sets the counter that shows or hides it); the hotline
 * container comes back at full opacity and fades again after a while.
 */
class ContainerLifecycleObserver private constructor(
    private val kind: Int,
    private val container: Any,
    private val level: Int?
) : LifecycleEventObserver {

    constructor(container: FinFitFloatingContainer, level: Int?) : this(0, container, level)

    constructor(container: HotlineFloatingContainer4VIP) : this(1, container, null)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        when (kind) {
            0 -> (container as FinFitFloatingContainer).loadAds(level ?: 0)
            else -> (container as HotlineFloatingContainer4VIP).apply {
                resetState()
                scheduleFade()
            }
        }
    }
}
