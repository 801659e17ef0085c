/*
 * Message API backed by an AppApiService that is built lazily on the first read of
 * apiService.value. markRead sends a status update as is, while fetchArticles requests the user's
 * messages and binds that call to component.lifecycleOwner through bindToLifecycle.
 */
package com.zalvolia.health.app.msg

import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.request.MessageUpdateStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterResp
import result.bindToLifecycle
import id.AppApiService
import apiclient.ApiClientFactory
import app.msg.MessageApi
import app.bridge.Y
import call.ApiCall

class MessageCenterRepository(val component: MessageCenterComponent) : MessageApi {
    val apiService: Lazy<AppApiService> = Y.a(5170).let { ApiClientFactory.lazyService(it, "name", it, AppApiService::class.java, null, 4) }

    override fun markRead(req: MessageUpdateStatusReq): ApiCall<BaseResp> =
        apiService.value.updateMessageStatus(req)

    override fun fetchArticles(req: ArticleListReq): ApiCall<MessageCenterResp> =
            apiService.value.getMyMessages(req).bindToLifecycle(component.lifecycleOwner)
}
