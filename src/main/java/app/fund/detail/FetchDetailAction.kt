/*
 * Shows loading as soon as it is invoked, then returns the detail request for the presenter's fund
 * id for the caller to subscribe to.
 */
package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import io.reactivex.Observable

class FetchDetailAction(private val presenter: FundDetailPresenter) : () -> Observable<SimplyFundDetailResp> {
  override fun invoke(): Observable<SimplyFundDetailResp> {
    presenter.view.showLoading()
    return presenter.model.loadFundDetail(presenter.fundId)
  }
}
