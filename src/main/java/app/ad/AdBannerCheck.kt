/*
 * Sets the floating counter from an ad response; list entries whose banner-article entity is null
 * never match, and an empty list gives 0.
 */
package app.ad

import app.hotline.callback.FloatingCounterHolder
import com.zalvolia.retrofit_data.entity.resposne.AdDynamicResp

object AdBannerCheck : (AdDynamicResp) -> Unit {
    // Sets 1 when the response holds a banner of type 1, else 0.
    override fun invoke(resp: AdDynamicResp) {
        val firstOrNull = resp.data.list.firstOrNull {
            it.bannerArticleUnionEntity?.type == 1
        }
        if (firstOrNull != null) {
            FloatingCounterHolder.getCounter().setCount(1)
        } else {
            FloatingCounterHolder.getCounter().setCount(0)
        }
    }
}
