/*
 * Builds the ad request for one page and returns the call from the space's ad model, bound by
 * ApiResultMapper to the space's lifecycle owner.
 */
package app.ad

import result.ApiResultMapper
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace
import com.zalvolia.retrofit_data.entity.request.AdDynamicReq

class AdDynamicFetch(
    val space: AdvertisingSpace,
    val pageNo: Int
) : () -> Any {
    override fun invoke(): Any {
        val req = AdDynamicReq(pageNo, 0L)
        return ApiResultMapper.bindLifecycle(
            AdvertisingSpace.adModel(space).getAdDynamic(req),
            space.contextLifecycleOwner
        )
    }
}
