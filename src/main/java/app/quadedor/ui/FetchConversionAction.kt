/*
 * Starts the redeem request. It first shows loading and disables validity and the button, then
 * sends the presenter's inputPoints, cashAmount and cardId.
 */
package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable

class FetchConversionAction(private val presenter: ConversionPresenter) : () -> Observable<BaseResp> {

  override fun invoke(): Observable<BaseResp> {
    presenter.view.showLoading()
    presenter.view.setValid(false)
    presenter.view.setButtonEnabled(false)
    return presenter.model.redeem(
      presenter.inputPoints,
      presenter.cashAmount,
      presenter.cardId
    )
  }
}
