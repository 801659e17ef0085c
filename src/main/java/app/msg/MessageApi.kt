/*
 * Model contract the message-center presenter calls through its host: one call marks a message
 * read, the other fetches a page of articles.
 */
package app.msg

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.request.MessageUpdateStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterResp

// 消息中心
interface MessageApi {

    fun markRead(
       req: MessageUpdateStatusReq
    ): ApiCall<BaseResp>

    fun fetchArticles(
        req: ArticleListReq,
    ): ApiCall<MessageCenterResp>
}
