/*
 * Holds tier screen state as LiveData, each created through withValue with an initial value.
 * Benefits start as an entry of seven zero counts and a null last field, and both flags start
 * false.
 */
package app.tier

import app.listeners.ValueObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zalvolia.health.extension.withValue
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData

class TierViewModel : ViewModel() {
    val benefitsData = MutableLiveData<MembershipBeneFitEntranceData>().withValue(
        MembershipBeneFitEntranceData(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            null
        )
    )
    val loading = MutableLiveData<Boolean>().withValue(false)
    val visible = MutableLiveData<Boolean>().withValue(false)
    /**
     * Built only on first access; it registers benefitsData as its source through a ValueObserver
     * given the mediator and this view model.
     */
    val benefitsMediator by lazy {
        MediatorLiveData<Any?>().apply {
            addSource(benefitsData, ValueObserver(this@apply, this@TierViewModel))
        }
    }
}
