/*
 * Holds the state of a points-to-cash conversion screen and drives a ConversionView.
 * requestConversion loads the limits and rates into the fields, PointsInputWatcher sets
 * inputPoints and cashAmount as the user types, and validateInput corrects the number before
 * ConvertClickListener submits it. Until a successful fetch, the fields keep their local defaults.
 */
package app.quadedor.ui

import android.text.InputFilter

import app.common.api.ApiCallbackBuilder
import app.network.ApiException

class ConversionPresenter(val view: ConversionView, val model: ConversionApi, val cardId: String?) {

    /**
     * Points are whole numbers: only digits get into the input.
     */
    val inputFilter = InputFilter { source, start, end, _, _, _ ->
        source.subSequence(start, end).filter { it.isDigit() }
    }

    /**
     * Upper bound for input: isInRange compares against it directly, and validateInput caps at the
     * lower of this and maxPoint.
     */
    var integral = 0
    var inputPoints = 0
    var cashAmount = 0
    var incremental = 0
    /**
     * Used as cashAmount = inputPoints * cash / ratio; with the defaults of 1 and 200, 1000 points
     * give 5.
     */
    var ratio = 200
    var cash = 1
    var maxPoint = 200000
    var minPoint = 1000
    var yearlyRemain = 0
    /**
     * Server error codes for which showError gets true as its second argument.
     */
    val errorCodes = arrayOf(103110, 103009)
    /**
     * Set by validateInput only when the input exceeds yearlyRemain but not the point cap.
     */
    var yearlyLimitHit = false

    /**
     * Returns true only when isInRange passes and the input needs no correction. Any correction
     * rewrites the text and reports invalid. With minPoint 1000, cap 50000, step 1000 and
     * yearlyRemain 100000, 12345 becomes 12000 and returns false, while 12000 returns true.
     */
    fun validateInput(): Boolean {
        var inRange = isInRange()
        val i = Math.min(maxPoint, integral)
        // Cap is the lower of maxPoint and integral, rounded down to a multiple of incremental, so
        // 12345 with a step of 1000 gives 12000. An incremental of zero skips the rounding.
        val point = if (incremental == 0) i else i - i.rem(incremental)

        var correctInput = inputPoints
        yearlyLimitHit = false
        var overMax = false
        // At most one branch applies. Input below minPoint is left for the later clear, input over
        // the cap is clamped, and other input is rounded down to a step.
        when {
            inputPoints < minPoint -> Unit
            inputPoints > point -> {
                overMax = true
                correctInput = point
            }
            incremental != 0 && inputPoints.rem(incremental) != 0 -> correctInput -= inputPoints.rem(incremental)
        }
        // Runs after the when and overrides its result, so yearlyRemain is used as is, without
        // rounding; yearlyLimitHit stays false if the cap was also exceeded.
        if (inputPoints > yearlyRemain) {
            yearlyLimitHit = !overMax
            correctInput = yearlyRemain
        }
        var needChange = false
        when {
            // Anything below minPoint, including a yearlyRemain under it, empties the field with
            // the cursor at 0.
            correctInput < minPoint -> {
                view.setTextKeepCursor("", 0)
                needChange = true
            }
            correctInput == inputPoints -> Unit
            else -> {
                val inputString = correctInput.toString()
                view.setTextKeepCursor(inputString, inputString.length)
                needChange = true
            }
        }
        if (inRange && !needChange) {
            view.showSubmittable()
        } else {
            view.showInvalid()
            inRange = false
        }
        return inRange
    }

    /**
     * Sends the result to setValid and also returns it. p must lie in [minPoint, integral] and not
     * exceed yearlyRemain; maxPoint and incremental play no part.
     */
    fun isInRange(): Boolean {
        val p = inputPoints
        val notOverYearlyLimit = p <= yearlyRemain
        val showInRange = minPoint <= p && p <= integral
        view.setValid(notOverYearlyLimit && showInRange)
        return notOverYearlyLimit && showInRange
    }

    /**
     * The first lambda shows loading and returns the fetch observable, and subscribe starts it. A
     * response without data is reported as a failure with a new ApiException and leaves the fields
     * unchanged.
     */
    fun requestConversion() {
        ApiCallbackBuilder(false, {
            view.showLoading()
            return@ApiCallbackBuilder model.fetchConversion()
        }).run {
            setOnSuccess {
                it.data?.let { data ->
                    view.showData(data)
                    integral = data.integral
                    incremental = data.incremental
                    maxPoint = data.maxPoint
                    minPoint = data.minPoint
                    ratio = data.ratio
                    cash = data.cash
                    data.yearlyLimit
                    yearlyRemain = data.yearlyRemain
                }
                    ?: run {
                        view.showFailure(ApiException())
                    }
            }
            setOnFail {
                view.showFailure(it)
            }
            setOnFinally {
                view.hideLoading()
            }
            subscribe()
        }
    }
}
