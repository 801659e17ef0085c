/*
 * Handles a loaded detail response: shows the data, stores the redirect URL and records the link
 * type; a response with null data shows a redirect error instead.
 */
package app.fund.detail

import android.text.TextUtils
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp

class OnDetailLoadedAction(
  private val presenter: FundDetailPresenter
) : (SimplyFundDetailResp) -> Unit {
  override fun invoke(resp: SimplyFundDetailResp) {
      resp.data?.let { data->
          presenter.view.showDetail(data)
          if(!TextUtils.isEmpty(data.redirectLink)) {
              // With an empty promoCode the link is stored as is; otherwise promoCode is appended
              // as a query parameter. An empty link leaves any earlier redirectUrl unchanged.
              presenter.redirectUrl = if(TextUtils.isEmpty(data.promoCode))
                  data.redirectLink
              else
                  Utils.appendQueryParams(data.redirectLink, "promoCode" to data.promoCode)
          }

          // Updated even when there is no redirect link.
          presenter.linkType = data.linkType

      }?:presenter.view.showRedirectError(null)
  }
}
