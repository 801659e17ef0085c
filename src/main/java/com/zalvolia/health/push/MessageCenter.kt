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

/**
 * Binds a message listener to the lifecycle of an activity or fragment, subscribing on ON_CREATE
 * and unsubscribing on ON_DESTROY.
 */
class MessageCenter private constructor() {

    private lateinit var lifecycleOwner: LifecycleOwner
    private var listener: ObservableDispatcher.ObservableListener<GBAMessage>? = null
    private val messageObserver = lazy {
        ObservableWrapper(ObservableDispatcher.defaultObservable.value)
    }
    private val eventObserver = lazy {
        LoadingAnimator(
            19,
            23, 31, ObservableDispatcher.loadingObservable.value
        )
    }
    private val dispatcherHolder = lazy {
        ViewClickUtils(ObservableDispatcher.errorObservable.value).self()
    }
    /**
     * ViewClickUtils is created on the first read of dispatcher, not at construction; self()
     * then subscribes this center's listener for the owner's lifetime.
     */
    val dispatcher: ActionRouter by dispatcherHolder

    constructor(activity: BaseActivity, callback: ((GBAMessage) -> Unit)?) : this() {
        lifecycleOwner = activity
        listener = CallbackListener(callback)
    }

    constructor(fragment: BaseFragment, callback: ((GBAMessage) -> Unit)? = null) : this() {
        // requireActivity() throws if the fragment is not attached. The owner stored is still the
        // fragment, not its activity.
        lifecycleOwner = fragment.apply { requireActivity() }
        listener = CallbackListener(callback)
    }

    constructor(fragment: BaseDialogFragment, callback: ((GBAMessage) -> Unit)?) : this() {
        lifecycleOwner = fragment.apply { requireActivity() }
        listener = CallbackListener(callback)
    }

    abstract inner class MyMessageDispatcher(observable: Observable) :
        ActionRouter() {

        var sticky = false

        init {
            this.observable = observable
        }

        override fun dispatch(msg: Any, sticky: Boolean) {
            this.sticky = sticky
            // Delivery waits until the owner is at least CREATED, so messages sent earlier arrive
            // late. matches() reads the stored flag rather than this argument.
            lifecycleOwner.lifecycleScope.launchWhenCreated { super.dispatch(msg, sticky) }
        }

        override fun matches(msg: GBAMessage): Boolean {
            // Sticky messages are marked ready before routing.
            if (sticky) msg.isReady = true
            return super.matches(msg)
        }

        override fun self(): ActionRouter {
            // Each call registers a new lifecycle observer through ready.
            ready(this)
            return this
        }
    }

    private val ready: (ActionRouter) -> Unit = { dispatcher ->
        listener?.let {
            lifecycleOwner.lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            dispatcher.observable.addObserver(it)
                        }
                        Lifecycle.Event.ON_DESTROY -> {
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

    /** The dispatcher on the shared message observable. */
    inner class ObservableWrapper(observable: Observable) : MyMessageDispatcher(observable)

    /**
     * The dispatcher on the shared loading observable; it passes on only the message types at
     * the three given ordinals.
     */
    inner class LoadingAnimator(
        private val first: Int,
        private val second: Int,
        private val third: Int,
        observable: Observable
    ) : MyMessageDispatcher(observable) {
        override fun matches(msg: GBAMessage): Boolean =
            msg.type.ordinal in intArrayOf(first, second, third) && super.matches(msg)
    }

    /** The dispatcher on the shared error observable; it is the one callers dispatch through. */
    inner class ViewClickUtils(observable: Observable) : MyMessageDispatcher(observable)
}
