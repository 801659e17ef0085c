package app.common.api

import b1.s_2
import com.zalvolia.health.tools.LifecycleData

class IntPostObserver(private val observer: s_2<in Int?>) : ((LifecycleData<Int?>, LifecycleData<Int?>) -> Unit) {
    /**
     * Forwards the previous value, not the current one, to the observer.
     */
    override fun invoke(prev: LifecycleData<Int?>, curr: LifecycleData<Int?>) {
        observer.d(prev.value)
    }
}
