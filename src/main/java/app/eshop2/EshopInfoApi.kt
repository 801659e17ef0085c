/*
 * Declares the single request that fetches shop info as an observable response.
 */
package app.eshop2

import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import io.reactivex.Observable

interface EshopInfoApi {

    fun fetchEshopInfo(): Observable<EShopInfoResp>
}
