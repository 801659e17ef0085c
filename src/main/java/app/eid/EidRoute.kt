package app.eid

import android.content.Intent
import annotations.ResultCallback
import annotations.ClassRoute
import annotations.ResultKey
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity
import com.zalvolia.retrofit_data.entity.resposne.EidResultData

/**
 * Navigation contract for the eID flow; both methods are annotated to target TierUpgradeActivity
 * and hand its result to the (resultCode, data) callback.
 */
interface EidRoute {
    @ClassRoute(clazz = TierUpgradeActivity::class)
    fun launchEid(@ResultCallback callback: (Int, Intent?) -> Unit)

    /**
     * Used once a parse outcome exists; it passes that outcome under the key member_eid.
     */
    @ClassRoute(clazz = TierUpgradeActivity::class)
    fun launchEidWithResult(@ResultKey(key = "member_eid") eidResult: EidResultData, @ResultCallback callback: (Int, Intent?) -> Unit)
}
