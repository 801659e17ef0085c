/*
 * Success branch of the eID parse request: it hides loading and stores the parsed data as the
 * presenter's eidResult. Because eidResult is now non-null, the startEid call that follows takes
 * the launch-with-result route.
 */
package app.eid

import com.zalvolia.retrofit_data.entity.resposne.EidParseResp
import com.zalvolia.retrofit_data.entity.resposne.EidResultData

class EidParseSuccessHandler(private val presenter: EidPresenter) : (EidParseResp) -> Unit {
    override fun invoke(resp: EidParseResp) {
        presenter.view.hideLoading()
        presenter.eidResult = EidResultData(parseData = resp.data)
        EidPresenter.startEid(presenter)
    }
}
