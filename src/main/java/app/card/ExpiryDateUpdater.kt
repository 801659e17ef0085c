/*
 * Takes an expiry time in seconds, formats it with the activity's dateFormat, fills the month and
 * year views, then refreshes the submit button's enabled state.
 */
package app.card

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.CardInformationInputActivity

class ExpiryDateUpdater(
    private val activity: CardInformationInputActivity
) : (Any?) -> Any? {
    override fun invoke(time: Any?): Any? {
        // time 为秒，转换为毫秒后再格式化
        val millis = (time as Number).toLong() * 1000
        val formattedDate = activity.dateFormat.format(millis)
        // The text must contain a slash: "07/28" gives month "07" and year "28". With no slash,
        // parts[1] throws.
        val parts = formattedDate.split("/")

        (activity.findCachedViewById(R.id.txt_month) as AppCompatTextView).text = parts[0]
        (activity.findCachedViewById(R.id.txt_year) as AppCompatTextView).text = parts[1]

        val button = activity.findCachedViewById(R.id.btn_submit) as AppCompatButton
        // Revalidates after the views change, so the button reflects the new date.
        button.isEnabled = activity.isInputValid()
        return Unit
    }
}
