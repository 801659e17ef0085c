package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.bridge.Y
import yi.d_2

class SubmitAction(private val presenter: FundDetailPresenter) : () -> d_2<BaseResp> {
  override fun invoke(): d_2<BaseResp> {
    // linkType is whatever detail loading stored, or empty if no data was ever loaded.
    presenter.view.showLoading()
    return presenter.model.submitFund(
      presenter.fundId, Y.a(672), presenter.linkType
    )
  }
}
