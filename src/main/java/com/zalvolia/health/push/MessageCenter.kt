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
        ObservableWrapper(this, ObservableDispatcher.defaultObservable.value)
    }
    private val eventObserver = lazy {
        LoadingAnimator(
            this, 19,
            23, 31, ObservableDispatcher.loadingObservable.value
        )
    }
    private val dispatcherHolder = lazy {
        ViewClickUtils(this, ObservableDispatcher.errorObservable.value)
    }
    /**
     * ViewClickUtils is created on the first read of dispatcher, not at construction.
     */
    val dispatcher: ActionRouter<GBAMessage> by dispatcherHolder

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
        ActionRouter<GBAMessage>() {

        var sticky = false

        init {
            this.observable = observable
        }

        override fun dispatchMessage(msg: Any, sticky: Boolean) {
            this.sticky = sticky
            // Delivery waits until the owner is at least CREATED, so messages sent earlier arrive
            // late. matches() reads the stored flag rather than this argument.
            lifecycleOwner.lifecycleScope.launchWhenCreated { super.dispatchMessage(msg, sticky) }
        }

        override fun matches(msg: GBAMessage): Boolean {
            // Sticky messages are marked ready before routing.
            if (sticky) msg.isReady = true
            msg.onShow = ActionRouter.RouteActionHandler(msg, this)
            return true
        }

        override fun self(): ActionRouter<GBAMessage> {
            // Each call registers a new lifecycle observer through ready.
            ready(this)
            return this
        }
    }

    private val ready: (ActionRouter<GBAMessage>) -> Unit = { dispatcher ->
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
}
