package app.eshop2

import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import yi.d_2

interface EshopInfoApi {

    /**
     * Invoked by FetchEshopInfoLambda through the holder's store api.
     */
    fun fetchEshopInfo(): d_2<EShopInfoResp>
}
