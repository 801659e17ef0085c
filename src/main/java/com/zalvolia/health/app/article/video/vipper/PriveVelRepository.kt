/*
 * Supplies the list component's model: fetchVideoCorners requests the video list and binds the
 * call to the component's lifecycle owner, which must already be set.
 */
package com.zalvolia.health.app.article.video.vipper

import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp
import result.bindTo
import app.bridge.Y
import call.ApiCall
import id.AppApiService
import apiclient.ApiClientFactory
import videolist.VideoCornerModel

class PriveVelRepository(private val component: PriveVelComponent) : VideoCornerModel {

    private val api by ApiClientFactory.create<AppApiService>(Y.a(1192))

    override fun fetchVideoCorners(): ApiCall<PriveVelResp> = api.getVideoList().bindTo(component.lifecycleOwner)
}
