/*
 * Success handler for redeem: it shows the presenter's current cashAmount and ignores the response
 * body.
 */
package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class ConversionSuccessAction(private val presenter: ConversionPresenter) : (BaseResp) -> Unit {

  override fun invoke(t: BaseResp) {
    presenter.view.setCashAmount(presenter.cashAmount)
  }
}
