/*
 * Wraps a Boolean LifecycleData, starting at false, whose observers are bound to a lifecycle
 * owner. Main instances route their observer into one callback slot in the companion, shared by
 * every instance. Other instances subscribe through observe. postValue hands the value to an
 * ActionRunnable on the main looper.
 */
package app.common.api

import android.os.Handler
import android.os.Looper
import app.dispatch.ActionRunnable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalvolia.health.tools.LifecycleData
import app.bridge.Y

class EntranceData private constructor(private val isMain: Boolean): LifecycleData<Boolean>(false, Y.a(5642)) {
    companion object{
        var mainObserver: ((Boolean?) -> Unit)? = null

        fun create(isMain: Boolean): EntranceData {
            return EntranceData(isMain)
        }

        // the other names callers use for create
        val FACTORY get() = this
        fun getInstance(isMain: Boolean) = create(isMain)
        fun createDefault(isMain: Boolean) = create(isMain)
        operator fun invoke(isMain: Boolean) = create(isMain)
    }

    public fun observeEntrance(lifecycleOwner: LifecycleOwner?, observer: Observer<in Boolean?>){
        bindLifecycle(lifecycleOwner)
        if (isMain){
            // A second main registration from any instance throws IllegalStateException while the
            // slot is filled.
            check(mainObserver == null) { "Entrance already exists!!(isMain=true)" }
            mainObserver = { bool -> observer.onChanged(bool) }
        } else {
            // The callback's arguments are ignored, and the observer gets this instance's value at
            // notification time.
            observe { _, _ -> observer.onChanged(value) }
        }
    }

    public fun observeWith(owner: LifecycleOwner, notifyNow: Boolean, observer: (LifecycleData<Boolean>, LifecycleData<Boolean>) -> Unit) {
        bindLifecycle(owner)
        observe(observer)
        if (notifyNow) {
            // With notifyNow the observer also runs at once, with this instance as both arguments.
            observer(this, this)
        }
    }

    /** The same, for a callback that reads the data as its receiver. */
    public fun observeWith(owner: LifecycleOwner, notifyNow: Boolean, observer: LifecycleData<Boolean>.() -> Unit) {
        observeWith(owner, notifyNow) { data, _ -> data.observer() }
    }

    public fun postValue(value: Boolean?) {
        Handler(Looper.getMainLooper()).post(ActionRunnable(value, this))
    }
}
