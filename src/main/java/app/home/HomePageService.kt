/*
 * Fetches home page data, delivering a HomePageResp through an ApiResultCallback.
 */
package app.home

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.HomePageResp

interface HomePageService {

    fun getHomePageData(callback: ApiCallbackBuilder.ApiResultCallback<HomePageResp>)
}
