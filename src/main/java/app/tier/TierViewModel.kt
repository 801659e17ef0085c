package app.tier

import app.livedata.boolLiveData
import app.listeners.ValueObserver
import b1.d0_2
import b1.p_2
import b1.r_2
import com.zalvolia.health.extension.withValue
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData

class TierViewModel : d0_2() {
    /**
     * The all-zero counts with a null last field give observers a value before the first benefits
     * response arrives.
     */
    val benefitsData = r_2<MembershipBeneFitEntranceData>().withValue(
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
    val loading = r_2<Boolean>().withValue(false)
    val visible = boolLiveData(false)
    /**
     * Created only on first access; it then observes benefitsData through a ValueObserver.
     */
    val benefitsMediator by lazy {
        p_2<Any?>().apply {
            l(benefitsData, ValueObserver(this@apply, this@TierViewModel))
        }
    }
}
