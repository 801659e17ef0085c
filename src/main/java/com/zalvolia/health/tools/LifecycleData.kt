package com.zalvolia.health.tools

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge.NativeUtils
import java.util.Observable
import java.util.Observer

/**
 * A lightweight, owner-scoped holder. Values are sent through an [Observable]
 * shared by all instances with the same [key] and stored in this instance
 * when a notification fires; observers added through [observe] are removed
 * when [lifecycleOwner] hits ON_DESTROY so notification callbacks never fire late.
 */
open class LifecycleData<T>(initialValue: T? = null, val key: String? = null) {

    /**
     * Instances with the same key share one notifier, and all unkeyed instances share
     * defaultNotifier. Map entries are never removed.
     */
    val notifier: LifecycleNotifier by lazy {
        key?.let { instancesByName[it] }
            ?: if (key == null) {
                defaultNotifier
            } else {
                LifecycleNotifier().also { instancesByName[key] = it }
            }
    }
    /**
     * Updated only when a notification reaches an observer added here; notifyValue itself stores
     * nothing.
     */
    @set:JvmName("assignValue")
    var value: T? = initialValue
    protected val observers: ArrayList<ValueObserver<T>> by lazy { ArrayList() }
    var lifecycleOwner: LifecycleOwner? = null

    fun valueOrDefault(defaultValue: T): T {
        return value ?: defaultValue
    }

    /**
     * Each call adds a further observer; nothing here deduplicates callbacks.
     */
    @Synchronized
    fun observe(b: (LifecycleData<T>, LifecycleData<T>) -> Unit): LifecycleData<T> {
        val observer = object : ValueObserver<T>() {
            override fun onValue(value: T) {
                this@LifecycleData.value = value
                // value already holds the new payload when the callback runs; both arguments are
                // this instance.
                b(this@LifecycleData, this@LifecycleData)
            }
        }
        // Tracked so ON_DESTROY can detach exactly these from the shared notifier.
        observers += observer
        notifier.addObserver(observer)
        return this
    }

    /** The same, for a callback that reads the data as its receiver. */
    fun observe(b: LifecycleData<T>.() -> Unit): LifecycleData<T> = observe { data, _ -> data.b() }

    /** Binds to owner, then passes each value sent to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner?, b: (T) -> Unit): LifecycleData<T> {
        bindLifecycle(owner)
        return observe { data, _ -> b(data.value as T) }
    }

    /**
     * With a null owner, nothing removes this instance's observers from the notifier.
     */
    fun bindLifecycle(owner: LifecycleOwner?) {
        lifecycleOwner = owner
        if (owner != null) {
            val tag = NativeUtils.decode(2863)
            val msg = "LifecycleData -> thread:" + Thread.currentThread().name
            // Debug log, skipped in the "PRO" build
            if ("PRO" != "PRO") {
                Log.d(tag, msg)
            }
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            owner.lifecycle.removeObserver(this)
                            lifecycleOwner = null
                            // Only observers added through this instance are removed; others
                            // sharing the key keep receiving.
                            observers.forEach { observer -> notifier.deleteObserver(observer) }
                            observers.clear()
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    fun notifyValue(obj: T) {
        // setChanged is protected in Observable, which is why markChanged exposes it.
        notifier.markChanged()
        notifier.notifyObservers(obj)
    }

    /** The names the screens send a value to the observers under; each is notifyValue. */
    fun setValue(obj: T) = notifyValue(obj)

    fun update(obj: T) = notifyValue(obj)

    fun post(obj: T) = notifyValue(obj)

    /** Reads the last value an observer received; assigning a non-null value sends it. */
    var flag: T?
        get() = value
        set(obj) {
            if (obj != null) notifyValue(obj)
        }

    companion object {
        val instancesByName: HashMap<String, LifecycleNotifier> by lazy { HashMap() }
        val defaultNotifier: LifecycleNotifier by lazy { LifecycleNotifier() }
    }

    class LifecycleNotifier : Observable() {
        fun markChanged(): LifecycleNotifier {
            this.setChanged()
            return this
        }
    }

    abstract class ValueObserver<T> : Observer {
        final override fun update(o: Observable?, arg: Any?) {
            @Suppress("UNCHECKED_CAST")
            onValue(arg as T)
        }

        abstract fun onValue(value: T)
    }
}
