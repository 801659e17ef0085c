/*
 * Observer for a message pipeline that enables the submit button in its view on any message,
 * whatever the type or payload.
 */
package app.weldetor

import android.view.View
import android.widget.TextView

class EnableSubmitAction(private val view: View) : (Int, Any?) -> Unit {

    override fun invoke(messageType: Int, message: Any?) {
        val btnSubmit = com.zalvolia.health.R.id.btn_submit
        if (!view.findViewById<TextView>(btnSubmit).isEnabled) {
            view.findViewById<TextView>(btnSubmit).isEnabled = true
        }
    }
}
