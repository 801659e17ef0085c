/*
 * Keeps one DialogQueue per host activity in the shared DialogQueue.queues map and feeds dialogs
 * into it from a fragment or an activity. Each enqueue wraps the dialog as a DialogDisplayable and
 * ties a DialogAttachmentObserver to the caller's lifecycle. It then inserts the observer at the
 * front or back of the queue and asks the queue to show its next entry. The companion functions
 * act on every queue at once, removing or showing entries by tag.
 */
package app.ui.dialog

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tools.dialog.DialogQueue
import com.zalvolia.health.tools.dialog.DialogQueueActivityObserver
import com.zalvolia.health.tools.dialog.TagMatcher

/**
 * Deals with multiple dialogs during lifetime of one activity.
 * Target context can be Fragment or Activity.
 * Enables consecutive dialog showing.
 */
class DialogManager {
    companion object {
        var isShowing = false

        @JvmStatic
        fun removeDialogsByTag(tag: String) {
            // Empty queues are collected first and removed after the loop, because standard maps
            // do not allow removal during their own iteration.
            val emptyQueues = mutableListOf<Activity>()
            for (queueLookup in DialogQueue.queues) {
                // This drops every observer the TagMatcher accepts, and a queue left with no
                // observers is removed from the map entirely.
                queueLookup.value.observers.removeAll(TagMatcher(tag))
                if (queueLookup.value.observers.isEmpty()) {
                    emptyQueues.add(queueLookup.key)
                }
            }
            for (activity in emptyQueues) {
                DialogQueue.queues.remove(activity)
            }
        }

        /**
         * Asks every queue that holds an entry with this tag to show its next dialog.
         */
        fun show(tag: String) {
            for (queue in DialogQueue.queues.values) {
                if (queue.observers.any(TagMatcher(tag))) queue.showNext()
            }
        }
    }

    private val fragmentManager: FragmentManager
    private val lifecycleOwner: LifecycleOwner
    private val activity: FragmentActivity

    constructor(fragment: Fragment) {
        // A fragment host uses its child fragment manager and its own lifecycle but still queues
        // on its activity. requireActivity throws if the fragment is not attached, so this
        // constructor must run after attachment.
        fragmentManager = fragment.childFragmentManager
        lifecycleOwner = fragment
        activity = fragment.requireActivity()
    }

    constructor(activity: FragmentActivity) {
        fragmentManager = activity.supportFragmentManager
        lifecycleOwner = activity
        this.activity = activity
    }

    /**
     * @param addToFront if true, it will be added at first rather than last
     */
    fun enqueue(
        fragment: BaseDialogFragment,
        addToFront: Boolean = false,
        tag: String = ""
    ) {
        enqueue(
            DialogDisplayable.FragmentDisplayable(
                fragment,
                fragmentManager
            ), addToFront, tag
        )
    }

    /**
     * Appends the dialog with the default tag; the shared queue decides when it appears.
     */
    fun show(fragment: BaseDialogFragment) = enqueue(fragment)

    /**
     * @param addToFront if true, it will be added at first rather than last
     */
    fun enqueue(
        dialog: android.app.Dialog,
        addToFront: Boolean = false,
        tag: String = ""
    ) {
        enqueue(DialogDisplayable.SimpleDialogDisplayable(dialog), addToFront, tag)
    }

    fun enqueue(
        displayable: DialogDisplayable,
        addToFront: Boolean,
        tag: String
    ) {
        // Dialogs offered after the owner is destroyed are dropped without notice.
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            var queue = DialogQueue.queues[activity]
            // The first enqueue for an activity creates its queue and registers a
            // DialogQueueActivityObserver on the activity's own lifecycle. Fragment and activity
            // managers on one activity therefore share a queue.
            if (queue == null) {
                queue = DialogQueue()
                activity.lifecycle.addObserver(DialogQueueActivityObserver(queue, activity))
                DialogQueue.queues[activity] = queue
            }
            // The observer follows the caller's lifecycle, which for a fragment host is the
            // fragment, not the activity.
            val observer = queue.DialogAttachmentObserver(displayable, lifecycleOwner, tag)
            lifecycleOwner.lifecycle.addObserver(observer)
            if (addToFront) {
                queue.observers.addFirst(observer)
            } else {
                queue.observers.add(observer)
            }

            // showNext is called after every insert, whether or not the queue held entries before.
            queue.showNext()
        }
    }
}
