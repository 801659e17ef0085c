package app.common.api

import b1.l_2
import b1.r_2
import com.zalvolia.health.extension.initValue
import com.zalvolia.health.tools.LifecycleData
import app.bridge.Y

object StateHolder {

    val counterLiveData: r_2<Int>
        get() = counter

    /**
     * Created lazily on first read and starts at 0.
     */
    private val counter: r_2<Int> by lazy {
        r_2<Int>().initValue(0)
    }

    fun createBooleanData(owner: l_2?): LifecycleData<Boolean> {
        val liveData = LifecycleData(false, Y.a(5556))
        // A null owner leaves the data unbound to any lifecycle.
        owner?.let { liveData.bindLifecycle(it) }
        return liveData
    }
}
