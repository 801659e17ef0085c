package bodydata

import app.network.ApiException

/**
 * The body-data input dialog as its presenter sees it.
 */
interface SetBodyDataView {
    fun showLoading()

    fun hideLoading()

    fun onChangeSuccess()

    fun showError(e: ApiException)
}
