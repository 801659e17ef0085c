/*
 * Stores the level response's data into TierCacheHolder.cache, which the navigation actions read.
 */
package app.basic.rx

import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import tier.TierCacheHolder

class ReportLevelCoroutine(private val resp: UserLevelResp) {
    fun invokeSuspend() {
        TierCacheHolder.cache.setValue(resp.data)
    }
}
