/*
 * Declares one integral request whose BaseResp outcome arrives through a callback.
 */
package app.reward

import app.common.api.ApiCallbackBuilder.ApiResultCallback
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface IntegralApi {
    fun requestIntegral(callback: ApiResultCallback<BaseResp>)
}
