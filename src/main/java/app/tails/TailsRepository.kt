/*
 * Fetches the tails response asynchronously and reports it through an ApiResultCallback.
 */
package app.tails

import app.common.api.ApiCallbackBuilder.ApiResultCallback
import com.zalvolia.retrofit_data.entity.resposne.TailsResp

interface TailsRepository {
    fun fetchTails(callback: ApiResultCallback<TailsResp>)
}
