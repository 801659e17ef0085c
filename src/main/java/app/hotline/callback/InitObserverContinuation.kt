/*
 * Makes a floating container observe a given lifecycle owner; nothing is observed until start is
 * called.
 */
package app.hotline.callback

import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.hotline.BaseFloatingContainer

/**
 * initObserver 的协程体 — 让悬浮容器观察传入的对象。
 */
class InitObserverContinuation(private val container: BaseFloatingContainer, private val lifecycleOwner: LifecycleOwner) {

    fun start() {
        container.observeLifecycle(lifecycleOwner)
    }
}
