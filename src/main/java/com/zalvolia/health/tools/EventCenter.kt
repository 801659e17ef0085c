package com.zalvolia.health.tools

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.java.KoinJavaComponent
import java.util.Observable
import java.util.Observer

/**
 * Typed event dispatcher.
 *
 * Every event carries an [Event.action] string and an [Event.obj] payload;
 * registered [EventObserver]s with the same action receive the event via
 * an overridden [Observer.update]. A base observer is either registered
 * directly through [registerObserver] or built through
 * [SimpleEventHandle] for lifecycle-scoped binding.
 */
open class EventCenter : Observable() {

    fun <T> registerObserver(observer: EventObserver<T>) {
        super.addObserver(observer)
    }

    override fun addObserver(observer: Observer) {
        super.addObserver(observer)
    }

    fun <T> unregisterObserver(observer: EventObserver<T>) {
        super.deleteObserver(observer)
    }

    /**
     * Observable delivers only after setChanged, and notifyObservers clears the flag again, so
     * each event needs its own setChanged.
     */
    fun <T> notifyEvent(event: Event<T>) {
        setChanged()
        super.notifyObservers(event)
    }

    override fun deleteObserver(observer: Observer) {
        super.deleteObserver(observer)
    }

    override fun deleteObservers() {
        super.deleteObservers()
    }

    /**
     * Only notifyEvent calls setChanged, and it notifies right away, so calls that bypass it reach
     * no observer.
     */
    override fun notifyObservers(arg: Any?) {
        super.notifyObservers(arg)
    }

    override fun notifyObservers() {
        super.notifyObservers()
    }

    /** Typed event envelope. */
    data class Event<T>(val action: String, val obj: T) {
        val payload: T get() = obj

        /** An event part that is delivered again only while changed (read as pending) is set. */
        open class Base(var changed: Boolean = false) {
            var pending: Boolean
                get() = changed
                set(value) { changed = value }
        }
    }

    abstract class EventObserver<T>(val action: String) : Observer {
        val tag: String get() = action

        /**
         * Every observer sees every event. A null or non-Event argument throws here before the
         * action filter runs.
         */
        final override fun update(o: Observable?, arg: Any?) {
            @Suppress("UNCHECKED_CAST")
            val event = arg as Event<T>
            // Only the action string is compared. Two observers sharing an action with different T
            // get each other's payloads and fail at the unchecked cast on use.
            if (event.action == action) {
                onEvent(event)
            }
        }

        abstract fun onEvent(event: Event<T>)

        /**
         * Uses this observer's action, so the event passes its own filter.
         */
        fun createEvent(obj: T): Event<T> {
            return Event(action, obj)
        }
    }

    /**
     * An [EventObserver] that hooks the [EventCenter] into a [LifecycleOwner]:
     * registers on ON_CREATE, unregisters on ON_DESTROY.
     */
    open class SimpleEventHandle<T>(action: String) : EventObserver<T>(action),
        LifecycleEventObserver {
        private var handler: ((Event<T>) -> Unit)? = null
        /**
         * Resolved from Koin on the first register or unregister, so all handles share the Koin
         * EventCenter.
         */
        val center: EventCenter by KoinJavaComponent.inject<EventCenter>(EventCenter::class.java)
        @JvmName("eventCenter") fun getCenter(): EventCenter = center
        override fun onEvent(event: Event<T>) {
            handler?.invoke(event)
        }
        var owner: LifecycleOwner? = null
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // If the owner is already past CREATED, addObserver replays ON_CREATE, so
                // registration still happens.
                Lifecycle.Event.ON_CREATE -> register()
                Lifecycle.Event.ON_DESTROY -> {
                    unregister()
                    // Removing itself and clearing owner lets the handle be bound to another owner
                    // later.
                    owner?.lifecycle?.removeObserver(this)
                    owner = null
                }
                else -> {}
            }
        }

        fun register() {
            center.registerObserver(this)
        }

        fun unregister() {
            center.unregisterObserver(this)
        }

        fun bindLifecycle(owner: LifecycleOwner?) {
            this.owner = owner
            val msg = "SimpleEventHandle -> thread:" + Thread.currentThread().name
            // Debug log, skipped in the "PRO" build
            if ("PRO" != "PRO") {
                Log.d("LifeCycleOwner", msg)
            }
            owner?.lifecycle?.addObserver(this)
        }

        /**
         * A second call replaces the handler. Returns this so bindLifecycle can be chained.
         */
        fun invoke(b: (Event<T>) -> Unit): SimpleEventHandle<T> {
            handler = b
            return this
        }

        fun setHandler(b: (Event<T>) -> Unit): SimpleEventHandle<T> = invoke(b)

        fun subscribe(b: (Event<T>) -> Unit): SimpleEventHandle<T> = invoke(b)

        /** Drops the handler; events still arriving are ignored until one is set again. */
        fun clear() {
            handler = null
        }

    }
}
