package huawei

import app.health.sync.HuaweiHealthDataSource
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener

/**
 * Answers the callback a Huawei source left pending with the Health app's authorisation:
 * kind 0 passes the result of the query on, kind 1 (the query failed) passes false. The
 * callback is cleared after one answer.
 */
class HuaweiHealthListener(
    private val source: HuaweiHealthDataSource,
    private val kind: Int
) : OnSuccessListener<Boolean>, OnFailureListener {

    override fun onSuccess(result: Boolean) {
        answer(kind == 0 && result)
    }

    override fun onFailure(e: Exception) {
        answer(false)
    }

    private fun answer(granted: Boolean) {
        source.authCallback?.let { callback ->
            source.authCallback = null
            callback(granted)
        }
    }
}
