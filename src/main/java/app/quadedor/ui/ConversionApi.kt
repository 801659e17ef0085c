/*
 * Declares the two RxJava calls the conversion screen makes: loading conversion data and redeeming
 * points for cash on an optional card id.
 */
package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.QuadeDorResp
import io.reactivex.Observable

interface ConversionApi {

  fun fetchConversion(): Observable<QuadeDorResp>

  fun redeem(
    points: Int,
    cash: Int,
    cardId: String?
  ): Observable<BaseResp>
}
