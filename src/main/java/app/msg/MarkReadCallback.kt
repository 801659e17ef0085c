/*
 * Success handler for a mark-read request: flags the held message as read, then asks the view to
 * refresh the row at the stored position.
 */
package app.msg

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo

internal class MarkReadCallback(
    private val message: MessageCenterInfo,
    private val presenter: MessageCenterPresenter,
    private val position: Int,
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        message.setRead()
        presenter.mvpHost.view.onItemMarked(position)
    }
}
