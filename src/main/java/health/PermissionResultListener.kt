package health

import app.health.auth.AccountResultCallback
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder

/**
 * Tells [callback] whether Samsung Health granted every permission that [owner] asked for: code 0
 * when all were granted, -1 otherwise.
 */
internal class PermissionResultListener(
    private val owner: SamsungHealthSource,
    private val callback: AccountResultCallback?
) : HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> {
    override fun onResult(result: HealthPermissionManager.PermissionResult) {
        val granted = result.resultMap.values.all { it }
        callback?.onResult(if (granted) 0 else -1, null)
    }
}
