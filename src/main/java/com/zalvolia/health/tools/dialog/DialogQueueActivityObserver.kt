/*
 * On the activity's ON_DESTROY, empties the queue's pending entries and removes that activity from
 * DialogQueue.queues, so no entry outlives the destroyed activity.
 */
package com.zalvolia.health.tools.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogQueueActivityObserver(
    val queue: DialogQueue, val activity: FragmentActivity
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {


        if (event == Lifecycle.Event.ON_DESTROY) {
            queue.observers.clear()
            DialogQueue.queues.remove(activity)
        }

    }
}
