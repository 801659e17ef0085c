/*
 * Success callback that ignores the response body and opens the link captured at construction.
 */
package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class OpenRedirectAction(
  private val presenter: FundDetailPresenter,
  private val redirectLink: String
) : (BaseResp) -> Unit {
  override fun invoke(resp: BaseResp) {
      presenter.view.openRedirect(redirectLink)
  }
}
