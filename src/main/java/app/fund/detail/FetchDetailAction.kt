package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import yi.d_2

class FetchDetailAction(private val presenter: FundDetailPresenter) : () -> d_2<SimplyFundDetailResp> {
  /**
   * Shows loading before returning the detail request for presenter.fundId.
   */
  override fun invoke(): d_2<SimplyFundDetailResp> {
    presenter.view.showLoading()
    return presenter.model.loadFundDetail(presenter.fundId)
  }
}
