/*
 * Holds one boolean for data binding, and any set notifies the registered callbacks. Null
 * callbacks are ignored.
 */
package observable

import androidx.databinding.BaseObservable
import androidx.databinding.Observable

/**
 * A boolean whose every set notifies the registered property callbacks.
 */
class ObservableFlag(initial: Boolean = false) : BaseObservable() {

    var value: Boolean = initial
        private set

    /**
     * The callbacks are notified even when newValue equals the current value. notifyChange marks
     * every property as changed.
     */
    fun set(newValue: Boolean) {
        value = newValue
        notifyChange()
    }

    fun addCallback(callback: Observable.OnPropertyChangedCallback?) {
        callback?.let { addOnPropertyChangedCallback(it) }
    }

    fun removeCallback(callback: Observable.OnPropertyChangedCallback?) {
        callback?.let { removeOnPropertyChangedCallback(it) }
    }
}
