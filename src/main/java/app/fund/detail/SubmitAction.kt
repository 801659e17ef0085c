/*
 * Shows loading, then returns the submit request built from the presenter's fund id, its current
 * link type and a fixed interaction value from Y.a.
 */
package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.bridge.Y
import io.reactivex.Observable

class SubmitAction(private val presenter: FundDetailPresenter) : () -> Observable<BaseResp> {
  override fun invoke(): Observable<BaseResp> {
    presenter.view.showLoading()
    return presenter.model.submitFund(
      presenter.fundId, Y.a(672), presenter.linkType
    )
  }
}
