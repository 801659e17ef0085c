package com.zalvolia.health.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bj.b_2
import app.ui2.LogDebugAction
import app.bridge.Y

/**
 * Disposes the handle on destroy unless g() returns true. Each call adds a separate observer.
 */
fun Lifecycle.bindLifeCycle(any: b_2) {
    if ("PRO" != "PRO") {
        LogDebugAction ( Y.a(5792), "bindLifeCycle -> thread:${Thread.currentThread().name}" ).invoke()
    }
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                any.takeIf { !it.g() }
                    ?.dispose()
            }
        }
    })
}
