package app.alvano

import app.api.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDetailResp

interface OfferRepository {
    /**
     * Returns a call for the detail of the given offer number.
     */
    fun fetchDetail(offerNo: Int): ApiCall<AlvaNoDetailResp>
}
