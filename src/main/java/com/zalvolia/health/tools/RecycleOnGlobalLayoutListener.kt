package com.zalvolia.health.tools

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Poolable [ViewTreeObserver.OnGlobalLayoutListener] + [LifecycleEventObserver]
 * that runs an [action] on each global layout; with a positive [maxFrames] it
 * recycles itself once more than [maxFrames] layouts have passed. On
 * Lifecycle.Event.ON_DESTROY or on explicit [recycle] it unhooks itself and
 * parks in [pool], which keeps up to 10 instances for reuse.
 */
class RecycleOnGlobalLayoutListener(
    owner: LifecycleOwner,
    view: View, private var maxFrames: Int
) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleEventObserver {
    private var owner: LifecycleOwner? = owner
    private var view: View? = view
    private var next: RecycleOnGlobalLayoutListener? = null
    private var frameCount: Int = 0
    var action: (() -> Unit)? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            recycle()
        }
    }

    /**
     * Leaves the instance with no owner, view or action, so a pooled listener does nothing until
     * it is set up again.
     */
    fun recycle() {
        view?.let { it.viewTreeObserver?.removeOnGlobalLayoutListener(this) }
        owner?.lifecycle?.removeObserver(this)
        owner = null
        view = null
        maxFrames = 0
        frameCount = 0
        action = null
        // The pool is a singly linked list through next. Beyond 10 entries, the instance is just
        // dropped.
        if (poolSize < 10) {
            next = pool
            pool = this
            poolSize++
        }
    }

    override fun onGlobalLayout() {
        // Runs before counting. If the action recycles, maxFrames is already 0, so no second
        // recycle follows.
        val f = action
        f?.invoke()
        if (maxFrames > 0) {
            frameCount++
            if (frameCount > maxFrames) {
                recycle()
            }
        }
    }

    companion object {
        var pool: RecycleOnGlobalLayoutListener? = null
        var poolSize: Int = 0
    }

    init {
        // Only hooks the lifecycle; adding this to the view's ViewTreeObserver is left to the
        // caller.
        owner.lifecycle?.addObserver(this)
    }
}
