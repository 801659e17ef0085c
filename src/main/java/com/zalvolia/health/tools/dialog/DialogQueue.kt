/*
 * Shows queued dialogs one at a time, each only once its lifecycle owner is at least RESUMED.
 * Pending dialogs sit in observers as DialogAttachmentObserver entries, and lifecycle events on an
 * owner call showNext. showNext shows the first ready entry and stops observing its owner. busy
 * blocks further dialogs until dismissal, whose listener clears it and calls showNext again. The
 * companion map holds one queue per activity.
 */
package com.zalvolia.health.tools.dialog

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge.Y
import app.ui.dialog.DialogDisplayable
import app.ui.dialog.DialogManager
import java.util.LinkedList

class DialogQueue {
    companion object {
        val queues: MutableMap<Activity, DialogQueue> by lazy {
            mutableMapOf()
        }
    }

    fun showNext() {
        if (busy) return
        // Takes the earliest ready entry in list order; entries whose owners are paused are
        // skipped, not waited on.
        val waiting = observers.firstOrNull {
            it.isAtLeastResumed()
        }
        if (waiting != null) {
            // Removed before showing so the dismiss listener's showNext cannot pick it again.
            observers.remove(waiting)

            busy = true

            // Flags a showing dialog when its owner is a fragment
            DialogManager.isShowing = waiting.owner is Fragment
            val log = { Log.d(Y.a(6484), "next -> dialog show") }
            if ("PRO" != "PRO") log()
            // Clears busy and chains straight to the next ready entry.
            waiting.dialog.setOnDismissListener {
                busy = false

                DialogManager.isShowing = false
                showNext()
            }
            waiting.dialog.show2()

            waiting.owner.lifecycle.removeObserver(waiting)
        }
    }

    val observers: LinkedList<DialogAttachmentObserver> by lazy {
        LinkedList()
    }

    private var busy = false

    inner class DialogAttachmentObserver(
        val dialog: DialogDisplayable, val owner: LifecycleOwner, val tag: String
    ) :
        LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // A destroyed owner drops its entry, so its dialog is never shown.
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(this)
                return
            }

            val msg = "onStateChanged:" + event
            val log = { Log.d("DialogQueue", msg) }
            if ("PRO" != "PRO") log()

            if (isAtLeastResumed())
                showNext()
        }

        fun isAtLeastResumed(): Boolean {
            return owner.lifecycle.currentState >= Lifecycle.State.RESUMED
        }
    }
}
