/*
 * Adapts an Observer to the two-argument LifecycleData callback, forwarding the value of the first
 * argument, not the second.
 */
package app.common.api

import androidx.lifecycle.Observer
import com.zalvolia.health.tools.LifecycleData

class IntPostObserver(private val observer: Observer<in Int?>) : ((LifecycleData<Int?>, LifecycleData<Int?>) -> Unit) {
    override fun invoke(prev: LifecycleData<Int?>, curr: LifecycleData<Int?>) {
        observer.onChanged(prev.value)
    }
}
