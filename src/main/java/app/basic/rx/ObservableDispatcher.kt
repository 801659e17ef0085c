/*
 * Filters incoming data and republishes matching values through a java.util.Observable, which must
 * be assigned before the first dispatch or the lateinit read throws. dispatch extracts a typed
 * value, drops nulls and values that matches rejects, and notifies observers of the rest; isError
 * is not read here. ObservableListener casts each update back to T for onChanged, and three shared
 * ChangedObservable instances are created lazily on first access.
 */
package app.basic.rx

import java.util.Observable
import java.util.Observer

abstract class ObservableDispatcher<T> {

    lateinit var observable: Observable

    abstract fun extract(data: Any): T?
    abstract fun matches(value: T): Boolean

    open fun dispatch(data: Any, isError: Boolean) {
        val value = extract(data)
        if (value != null && matches(value)) {
            observable.notifyObservers(value)
        }
    }

    abstract class ObservableListener<T> : Observer {
        final override fun update(observable: Observable?, data: Any?) {
            @Suppress("UNCHECKED_CAST")
            onChanged(data as T)
        }

        abstract fun onChanged(value: T)
    }

    companion object {
        @JvmField
        val defaultObservable: Lazy<ChangedObservable> = lazy { ChangedObservable() }
        @JvmField
        val loadingObservable: Lazy<ChangedObservable> = lazy { ChangedObservable() }
        @JvmField
        val errorObservable: Lazy<ChangedObservable> = lazy { ChangedObservable() }
    }
}
