package com.zalvolia.health.push

import androidx.lifecycle.lifecycleScope
import app.basic.rx.ActionRouter
import app.message.GBAMessage
import java.util.Observable

/**
 * An ActionRouter on one of the shared observables that first converts what is dispatched (a
 * message type, a push payload, a message center item) into a GBAMessage. Delivery waits until
 * the owning MessageCenter's lifecycle owner is at least CREATED.
 */
abstract class MyMessageDispatcher(observable: Observable) : ActionRouter() {

    var sticky = false

    /**
     * The MessageCenter whose lifecycle owner and listener this dispatcher serves; set by the
     * center when it creates the dispatcher.
     */
    internal var center: MessageCenter? = null

    init {
        this.observable = observable
    }

    /**
     * Converts the dispatched object; anything that is not a GBAMessage afterwards is dropped.
     */
    abstract fun convert(o: Any?): Any?

    override fun extract(data: Any): GBAMessage? = convert(data) as? GBAMessage

    override fun dispatch(msg: Any, sticky: Boolean) {
        this.sticky = sticky
        // Delivery waits until the owner is at least CREATED, so messages sent earlier arrive
        // late. matches() reads the stored flag rather than this argument.
        val owner = center?.lifecycleOwner ?: return
        owner.lifecycleScope.launchWhenCreated {
            this@MyMessageDispatcher.sticky = sticky
            super.dispatch(msg, sticky)
        }
    }

    override fun matches(msg: GBAMessage): Boolean {
        // Sticky messages are marked ready before routing.
        if (sticky) msg.isReady = true
        return super.matches(msg)
    }

    override fun self(): ActionRouter {
        // Each call registers a new lifecycle observer through the center's ready.
        center?.ready?.invoke(this)
        return this
    }
}
