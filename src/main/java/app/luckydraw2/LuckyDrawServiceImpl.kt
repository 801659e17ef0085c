/*
 * Draws a prize by wrapping the code in a PromoCodeLuckyReq and sending it through AppApiService's
 * usePromoVoucherCode. The API service comes lazily from Koin.
 */
package app.luckydraw2

import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.PromoCodeLuckyReq
import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp
import org.koin.java.KoinJavaComponent
import io.reactivex.Observable

class LuckyDrawServiceImpl : LuckyDrawService {
    /**
     * KoinJavaComponent.inject returns a Lazy, so AppApiService is first resolved on the first
     * drawLucky call, not when this class is built.
     */
    private val apiService: Lazy<AppApiService> = KoinJavaComponent.inject(
        AppApiService::class.java
    )

    override fun drawLucky(code: String): Observable<PromoCodeLuckyResp> {
        return apiService.value.usePromoVoucherCode(PromoCodeLuckyReq(code))
    }
}
