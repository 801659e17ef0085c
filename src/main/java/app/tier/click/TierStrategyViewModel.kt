/*
 * ViewModel that exposes the tier screen's state as MutableLiveData fields, which survive
 * configuration changes.
 */
package app.tier.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvolia.health.extension.withInitialValue

class TierStrategyViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    /**
     * Only level is passed an initial value, 0; the other fields are created empty.
     */
    val level = MutableLiveData<Int>().withInitialValue(0)

    val gold = MutableLiveData<Boolean>()

    val integral = MutableLiveData<Int>()

}
