/*
 * Card-info data source; it also inherits getChallengeCount from ChallengeCountService.
 */
package app.cardbind

import app.common.api.ApiCallbackBuilder
import app.home.ChallengeCountService
import com.zalvolia.retrofit_data.entity.resposne.CardInfoResp

interface CardInfoRepository : ChallengeCountService {
    fun getCardInfo(callback: ApiCallbackBuilder.ApiResultCallback<CardInfoResp>)
}
