/*
 * Handles a failed status request for StatusPresenter: it hides loading first, then maps the
 * failure to a boolean status for the view.
 */
package app.dataauth

import app.network.ApiException
import app.network.ServerErrorException

class ErrorStatusHandler(
    val holder: StatusPresenter
) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        holder.view.hideLoading()
        if (exception.cause is ServerErrorException) {
            val serverException = exception.cause as? ServerErrorException
            val code = serverException?.code ?: -999
            // Only server error code 100412 yields true; for example, code 500 or a cause that is
            // not a ServerErrorException yields false.
            if (code == 100412) {
                holder.view.onReceiveStatus(true)
            } else {
                holder.view.onReceiveStatus(false)
            }
        } else {
            holder.view.onReceiveStatus(false)
        }
    }
}
