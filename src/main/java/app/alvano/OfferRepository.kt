/*
 * Supplies the API call that fetches an offer's detail by its number.
 */
package app.alvano

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDetailResp

interface OfferRepository {
    fun fetchDetail(offerNo: Int): ApiCall<AlvaNoDetailResp>
}
