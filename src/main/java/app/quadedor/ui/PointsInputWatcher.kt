/*
 * Runs after each change to the points text. It may rewrite the text without leading zeros, then
 * stores the parsed points and the derived cash amount on the presenter and refreshes the view.
 */
package app.quadedor.ui

import android.text.Editable
import android.text.TextUtils
import app.bridge.Y
import java.util.regex.Pattern

class PointsInputWatcher(private val presenter: ConversionPresenter) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        val inputString = editable.toString()
        if (inputString.startsWith(Y.a(3234))) {
            // Show the text without its leading zeros.
            val matcher = Pattern.compile("^0*").matcher(inputString)
            presenter.view.setTextKeepCursor(matcher.replaceFirst(""), -1)
        }
        presenter.run {
            // Empty text counts as 0; digits beyond Int range make parseInt throw
            // NumberFormatException.
            inputPoints = if (!TextUtils.isEmpty(inputString)) Integer.parseInt(inputString) else 0
            // Integer division rounds down: with cash 1 and ratio 200, 1999 points give 9.
            cashAmount = inputPoints * cash / ratio
            view.setAmountText("$" + cashAmount)
            view.refreshState()
            isInRange()
        }
    }
}
