package bodydata

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.BodyDataReq
import com.zalvolia.retrofit_data.entity.resposne.BodyDataEditResp

/**
 * Saves an edited height or weight.
 */
interface SetBodyDataPresenterContract {
    fun editBodyData(req: BodyDataReq): ApiCall<BodyDataEditResp>
}
