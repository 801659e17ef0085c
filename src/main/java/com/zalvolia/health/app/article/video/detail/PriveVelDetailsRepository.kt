/*
 * Supplies the detail screen's model: fetchDetails asks the API service for one video's details by
 * id and binds the resulting call to the owning activity.
 */
package com.zalvolia.health.app.article.video.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import result.bindTo
import app.bridge.Y
import call.ApiCall
import id.AppApiService
import apiclient.ApiClientFactory
import video.corner.detail.PriveVelApi

class PriveVelDetailsRepository(private val activity: PriveVelDetailsActivity) : PriveVelApi {

    private val api by ApiClientFactory.create<AppApiService>(Y.a(3768))

    override fun fetchDetails(id: String): ApiCall<PriveVelDetailsResp> =
        api.getVideoDetail(id).bindTo(activity)
}
