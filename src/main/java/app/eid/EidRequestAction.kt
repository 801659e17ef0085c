/*
 * Starts the eID parse: it shows loading first, then returns the ApiCall that posts the
 * presenter's current eidCode, and the success or error handler hides the loading state later.
 */
package app.eid

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.EidParseResp

class EidRequestAction(private val presenter: EidPresenter) : () -> ApiCall<EidParseResp> {
    override fun invoke(): ApiCall<EidParseResp> {
        presenter.view.showLoading()
        return presenter.model.parseEid(presenter.eidCode)
    }
}
