/*
 * Failure handler for reward history. Server code 999990 on page 1 shows the empty state. Any
 * other failure, or 999990 on a later page, shows the error.
 */
package app.winning

import app.network.ApiException
import app.network.ServerErrorException

class WeldeTorHistoryError(val pager: WinningRecordsPager) :
    (ApiException) -> Unit {
    override fun invoke(apiException: ApiException) {
        val serverCode = (apiException.cause as? ServerErrorException)?.code
        if (serverCode == 999990 && pager.page == 1) {
            pager.view.showEmpty()
        } else {
            pager.view.showError(apiException)
        }
    }
}
