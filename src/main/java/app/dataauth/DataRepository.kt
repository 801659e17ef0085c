/*
 * Repository contract returning a BaseResp call, used by AuthPresenter.
 */
package app.dataauth

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface DataRepository {
    fun fetch(): ApiCall<BaseResp>
}
