/*
 * Network calls for one fund: submitFund reports an interaction along with its link type, and
 * loadFundDetail fetches the detail; both return Rx Observables.
 */
package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import io.reactivex.Observable

interface FundApi {
    fun submitFund(
        fundId: Int,
        interactive: String,
        linkType: String
    ): Observable<BaseResp>

    fun loadFundDetail(fundId: Int): Observable<SimplyFundDetailResp>
}
