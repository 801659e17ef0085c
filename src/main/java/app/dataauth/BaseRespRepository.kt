package app.dataauth

import app.api.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

/**
 * Supplies the BaseResp call that LoadRequestInvoker returns.
 */
interface BaseRespRepository {
    fun fetch(): ApiCall<BaseResp>
}
