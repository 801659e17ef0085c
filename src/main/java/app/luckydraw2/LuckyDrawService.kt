/*
 * Network call that draws a prize for a promo code and returns the response as an Observable.
 */
package app.luckydraw2

import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp
import io.reactivex.Observable

interface LuckyDrawService {
    fun drawLucky(code: String): Observable<PromoCodeLuckyResp>
}
