/*
 * A screen contract for marketing status: loading indicator, set flag and error display.
 */
package marketing

import app.network.ApiException

interface MarketingStatusView {
    fun showLoading()
    fun hideLoading()

    fun setSet(isSet: Boolean)
    fun showResult(ex: ApiException)
}
