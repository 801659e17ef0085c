/*
 * Screen callbacks driven by the action classes: detail and error display, opening the redirect or
 * showing its error, and the loading indicator.
 */
package app.fund.detail

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailData

interface FundDetailView {
    fun showDetail(data: SimplyFundDetailData)
    fun showError(ex: ApiException)
    fun showRedirectError(message: String?)
    fun openRedirect(redirectUrl: String?)
    fun showLoading()
    fun hideLoading()
}
