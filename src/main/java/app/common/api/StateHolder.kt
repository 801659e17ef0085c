/*
 * Singleton holding a shared integer LiveData that starts at 0 and can be updated from any thread,
 * plus a factory for lifecycle-bound Boolean data.
 */
package app.common.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import android.os.Looper
import com.zalvolia.health.extension.initValue
import com.zalvolia.health.tools.LifecycleData
import app.bridge.Y

object StateHolder {

    /**
     * The first read creates the backing LiveData with 0.
     */
    val counterLiveData: MutableLiveData<Int>
        get() = counter

    private val counter: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().initValue(0)
    }

    @JvmStatic
    fun getInstance(): StateHolder = this

    val instance: StateHolder
        @JvmName("instanceRef") get() = this

    /** Sets the unread message count that the message entrance shows. */
    fun update(count: Int) {
        // On the main thread the value is set synchronously. From other threads postValue hands it
        // to the main thread, where several quick posts may merge into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            counter.value = count
        } else {
            counter.postValue(count)
        }
    }

    fun createBooleanData(owner: LifecycleOwner?): LifecycleData<Boolean> {
        // Starts false, and is bound to a lifecycle only when an owner is given.
        val liveData = LifecycleData(false, Y.a(5556))
        owner?.let { liveData.bindLifecycle(it) }
        return liveData
    }
}
