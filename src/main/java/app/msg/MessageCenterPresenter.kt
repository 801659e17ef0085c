/*
 * Loads the message list page by page, showing a loading state and routing each result or error to
 * the view.
 */
package app.msg

import app.common.api.ApiCallbackBuilder
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.request.ArticleListReq
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterResp

class MessageCenterPresenter(
    val mvpHost: MvpComponent<MessageCenterView, MessageApi, Nothing?>,
) {
    /**
     * Next page to request, starting at 1; it only advances after a page that is not the last.
     */
    var pageIndex = 1

    /**
     * 获取消息中心
     */
    fun loadMessages() {
        mvpHost.view.showLoading()
        // With immediate subscription turned off, the request starts only at subscribe(), after
        // both handlers are set; each request asks for 10 items.
        ApiCallbackBuilder<MessageCenterResp>(subscribeImmediately = false) {
            mvpHost.model.fetchArticles(ArticleListReq(pageIndex, 10))
        }.apply {
            setOnSuccess { response ->
                mvpHost.view.dismissLoading()
                // Example: with totalPage 3, pages 1 and 2 are shown and advance the index; page 3
                // shows no more data and leaves pageIndex at 3.
                if (pageIndex < response.totalPage) {
                    mvpHost.view.setListInfo(response.data?.toMutableList())
                    mvpHost.view.onPageLoaded()
                    pageIndex++
                } else {
                    val data = response.data
                    if (data.isNullOrEmpty()
                            .not()
                    ) mvpHost.view.setListInfo(data.toMutableList())
                    mvpHost.view.showNoMoreData()
                }
            }
            setOnFail { error ->
                mvpHost.view.dismissLoading()
                mvpHost.view.showErrorMsg(error)
            }
            subscribe()
        }
    }
}
