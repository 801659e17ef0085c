/*
 * Builds the request that marks one message-center message as read, sending its id as a string
 * through the presenter's model; each invocation creates a new call.
 */
package app.msg

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.MessageUpdateStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo

internal class MarkReadCall(
    private val presenter: MessageCenterPresenter,
    private val message: MessageCenterInfo
) : () -> ApiCall<BaseResp> {
    override fun invoke(): ApiCall<BaseResp> {
        return presenter.mvpHost.model.markRead(
            MessageUpdateStatusReq(message.id.toString())
        )
    }
}
