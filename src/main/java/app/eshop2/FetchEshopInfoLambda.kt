/*
 * A zero-argument function that asks the holder's model to fetch shop info each time it is
 * invoked.
 */
package app.eshop2

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import kotlin.jvm.internal.Lambda

class FetchEshopInfoLambda(val holder: EshopInfoHolder) : Lambda<ApiCall<EShopInfoResp>>(0), () -> ApiCall<EShopInfoResp> {
    override fun invoke() = holder.store.model.fetchEshopInfo()
}
