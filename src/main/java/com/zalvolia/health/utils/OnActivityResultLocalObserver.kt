/*
 * A lifecycle observer that does nothing for any event except ON_DESTROY, where onStateChanged
 * throws a NullPointerException.
 */
package com.zalvolia.health.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnActivityResultLocalObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }

            else -> {}
        }
    }
}
