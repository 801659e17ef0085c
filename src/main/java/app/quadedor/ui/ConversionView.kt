/*
 * The screen contract that ConversionPresenter and its action classes call; no method returns a
 * value, so every result reaches the screen through these callbacks.
 */
package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.QuadeDorData
import app.network.ApiException

interface ConversionView {

    fun showData(data: QuadeDorData)

    fun showApiError(e: ApiException)

    fun setCashAmount(amount: Int)

    fun showSubmittable()

    fun showInvalid()

    fun setAmountText(amount: String)

    /**
     * start is the cursor position: validateInput passes the text length or 0, and
     * PointsInputWatcher passes -1.
     */
    fun setTextKeepCursor(s: CharSequence, start: Int)

    fun setValid(isValid: Boolean)

    fun refreshState()

    fun clearInput()

    fun showFailure(e: ApiException)

    /**
     * isUpdatePoints is true when code is one of the presenter's errorCodes.
     */
    fun showError(code: Int, isUpdatePoints: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    fun showLoading()

    fun hideLoading()
}
