package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import yi.d_2

class FetchConversionAction(private val presenter: ConversionPresenter) : () -> d_2<BaseResp> {

  override fun invoke(): d_2<BaseResp> {
    // Submit stays disabled while redeem runs, and ConversionResetAction enables it again.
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
