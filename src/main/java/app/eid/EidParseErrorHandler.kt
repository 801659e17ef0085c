/*
 * Failure branch of the eID parse request: it hides loading, records a server error code on the
 * presenter when the cause is a ServerErrorException, and then relaunches the eID flow.
 */
package app.eid

import app.network.ApiException
import app.network.ServerErrorException
import com.zalvolia.retrofit_data.entity.resposne.EidResultData

class EidParseErrorHandler(private val presenter: EidPresenter) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        presenter.view.hideLoading()
        if (exception.cause is ServerErrorException) {
            val serverError = exception.cause as? ServerErrorException
            val code = serverError?.code ?: -999
            presenter.eidResult = EidResultData(code, null)
        }
        // This runs for every failure, so a non-server error leaves eidResult as it was, and
        // startEid may then take the plain launch path.
        EidPresenter.startEid(presenter)
    }
}
