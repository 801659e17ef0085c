/*
 * Connects one callback to three ActionRouter dispatchers for the lifetime of an activity or
 * fragment. Each public constructor stores the lifecycle owner and wraps the callback in a
 * CallbackListener. The private primary constructor can only be reached through these, so
 * lifecycleOwner is always set before any dispatcher is read. Each dispatcher is built by a mapper
 * that is given this center as a back-reference. The ready lambda registers a lifecycle observer
 * that subscribes the listener on ON_CREATE and unsubscribes it on ON_DESTROY.
 */
package com.zalvolia.health.push

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.basic.BaseFragment
import java.util.Observable
import app.message.GBAMessage
import app.basic.rx.ActionRouter
import app.basic.rx.CallbackListener
import app.basic.rx.ObservableDispatcher

class MessageCenter private constructor() {

    internal lateinit var lifecycleOwner: LifecycleOwner
    /**
     * The listener is never null after construction, even for a null callback, but ON_DESTROY
     * clears it.
     */
    private var listener: ObservableDispatcher.ObservableListener<GBAMessage>? = null
    private val messageObserver = lazy {
        MessageCenterMapper(ObservableDispatcher.defaultObservable.value).also { it.center = this }.self()
    }
    private val eventObserver = lazy {
        PushPayloadMapper(ObservableDispatcher.loadingObservable.value).also { it.center = this }.self()
    }
    private val dispatcherHolder = lazy {
        DefaultTypeMapper(ObservableDispatcher.errorObservable.value).also { it.center = this }.self()
    }
    /**
     * Each dispatcher is created on its first read, not at construction; self() then subscribes
     * this center's listener to its observable for the owner's lifetime. dispatcher takes message
     * types, router push payloads (a code and its id), and messageDispatcher message center items.
     */
    val dispatcher: ActionRouter by dispatcherHolder
    val router: ActionRouter by eventObserver
    val messageDispatcher: ActionRouter by messageObserver

    constructor(activity: BaseActivity, callback: ((GBAMessage) -> Unit)?) : this() {
        lifecycleOwner = activity
        listener = CallbackListener(callback)
    }

    constructor(fragment: BaseFragment, callback: ((GBAMessage) -> Unit)? = null) : this() {
        // apply returns the fragment itself, so the owner is the fragment. requireActivity is
        // called only for its check: it throws if the fragment is not attached.
        lifecycleOwner = fragment.apply { requireActivity() }
        listener = CallbackListener(callback)
    }

    constructor(fragment: BaseDialogFragment, callback: ((GBAMessage) -> Unit)?) : this() {
        lifecycleOwner = fragment.apply { requireActivity() }
        listener = CallbackListener(callback)
    }

    /**
     * Each call adds its own lifecycle observer, one per dispatcher that is read. A call made
     * after ON_DESTROY finds a null listener and registers nothing.
     */
    internal val ready: (ActionRouter) -> Unit = { dispatcher ->
        listener?.let {
            lifecycleOwner.lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            // A lifecycle observer added after creation is still replayed
                            // ON_CREATE, so a dispatcher first read late is still subscribed.
                            dispatcher.observable.addObserver(it)
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            // The lambda's captured listener is used here. After the first
                            // observer clears the field, the other dispatchers' observers can
                            // still unsubscribe the same listener.
                            dispatcher.observable.deleteObserver(it)
                            listener = null
                        }
                        else -> { /* doNothing */
                        }
                    }
                }
            )
        }
    }
}
