/*
 * Ties an RxJava Disposable to an Android Lifecycle so its subscription is cancelled when the
 * owner is destroyed.
 */
package com.zalvolia.health.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import app.ui2.LogDebugAction
import app.bridge.Y

/**
 * Disposes the handle on destroy unless isDisposed returns true. Each call adds a separate observer.
 */
fun Lifecycle.bindLifeCycle(any: Disposable) {
    if ("PRO" != "PRO") {
        LogDebugAction ( Y.a(5792), "bindLifeCycle -> thread:${Thread.currentThread().name}" ).invoke()
    }
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            // Only ON_DESTROY acts; earlier events such as ON_STOP leave the subscription running
            // while the owner is in the background.
            if (event == Lifecycle.Event.ON_DESTROY) {
                any.takeIf { !it.isDisposed }
                    ?.dispose()
            }
        }
    })
}
