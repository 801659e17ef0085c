/*
 * Repository contract returning a BaseResp call, used through StatusPresenter.
 */
package app.dataauth

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface BaseRespRepository {
    fun fetch(): ApiCall<BaseResp>
}
