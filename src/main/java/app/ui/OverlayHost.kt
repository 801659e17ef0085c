/*
 * Attaches a view to a container, either a given ViewGroup or the content view of the Activity
 * behind the context, and tracks it through idle, showing, dismissing and dismissed states. show
 * adds the view and registers a lifecycle observer; dismiss reverses this and drains the pending
 * and hide callback lists. Subclasses hook onInit, run once before the first add, and onDismissed,
 * run at the start of each dismissal.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.overlay.OverlayLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.extension.lifecycleOwnerOf

open class OverlayHost(
    context: Context
) {
    val inflater: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }
    var container: ViewGroup? = null
    var view: View? = null
    private var initialized = false
    var state = STATE_IDLE
    var pendingCallbacks: ArrayList<() -> Unit>? = null
    private var showCallbacks: ArrayList<() -> Unit>? = null
    private var hideCallbacks: ArrayList<() -> Unit>? = null

    /**
     * Resolved once, at first use. If view is still null at that point, the cached null stays for
     * good and no observer is ever added or removed.
     */
    private val attachedLifecycle: LifecycleOwner? by lazy {
        val currentView: View? = view
        if (currentView != null) {
            lifecycleOwnerOf(currentView)
        } else {
            null
        }
    }

    private val lifecycleObserver by lazy { OverlayLifecycleObserver(this) }

    open fun onInit() {}

    open fun onDismissed() {}

    // Runs the action once dismissing starts, or right away if the overlay is already going or gone
    fun runWhenShown(action: () -> Unit) {
        if (state == STATE_DISMISSING || state == STATE_DISMISSED) {
            action()
            return
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = arrayListOf()
        }
        pendingCallbacks?.add(action)
    }

    /**
     * If neither the target nor an Activity content view is found, the call returns without
     * changing state.
     */
    fun show(target: ViewGroup? = null) {
        runInHost { _, activity ->
            val activityView = target
                ?: findActivity(activity)?.findViewById<ViewGroup?>(android.R.id.content)
                ?: return@runInHost
            if (state == STATE_IDLE || state == STATE_DISMISSED) {
                container = activityView
                if (!initialized) {
                    onInit()
                    initialized = true
                }
                state = STATE_SHOWING
                container?.addView(view)
                if (showCallbacks != null) {
                    for (callback in showCallbacks!!) {
                        callback()
                    }
                }
                attachedLifecycle?.lifecycle?.addObserver(lifecycleObserver)
            } else {
                // Already showing: dismiss first, then show again once dismissed
                dismiss()
                // The retry calls show() without a target, so a re-show falls back to the Activity
                // content view even when the first call passed one.
                val retry = { show() }
                // From SHOWING, the dismiss above normally completes at once and the retry runs
                // right away. The retry is queued only when state stays DISMISSING, as with a
                // show() made from a pending callback.
                if (state == STATE_DISMISSED) {
                    retry()
                } else {
                    if (hideCallbacks == null) {
                        hideCallbacks = arrayListOf()
                    }
                    hideCallbacks?.add(retry)
                }
            }
        }
    }

    fun dismiss() {
        if (state == STATE_SHOWING) {
            state = STATE_DISMISSING
            onDismissed()
            if (pendingCallbacks != null) {
                for (callback in pendingCallbacks!!) {
                    callback()
                }
            }
            // Cleared after the loop so each pending action runs once; later runWhenShown calls
            // run at once instead.
            pendingCallbacks = null
            container?.removeView(view)
            container = null
            attachedLifecycle?.lifecycle?.removeObserver(lifecycleObserver)
            // Checked again because onDismissed or a pending callback may have changed the state.
            // Example: a pending callback calls show(), which queues a retry in hideCallbacks;
            // that retry runs in the loop below and shows the overlay again.
            if (state == STATE_DISMISSING) {
                state = STATE_DISMISSED
                if (hideCallbacks != null) {
                    for (callback in hideCallbacks!!) {
                        callback()
                    }
                }
                hideCallbacks = null
            }
        }
    }

    /**
     * Passes the same context in both slots: the view's context once a view is set, otherwise the
     * construction context through the inflater, which this forces to be created.
     */
    fun runInHost(action: (Context, Context) -> Unit) {
        val currentView: View? = view
        val activity = currentView?.context ?: inflater.value.context
        action(activity, activity)
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity appears. Activity is
     * itself a ContextWrapper, so it is checked first. A context that is not a wrapper ends the
     * search with null.
     */
    fun findActivity(context: Context): Activity? {
        return when (context) {
            is ContextWrapper -> {
                if (context is Activity) context else findActivity(context.baseContext)
            }
            else -> null
        }
    }

    companion object {
        private const val STATE_IDLE = 1
        private const val STATE_SHOWING = 2
        private const val STATE_DISMISSING = 3
        private const val STATE_DISMISSED = 4
    }
}
