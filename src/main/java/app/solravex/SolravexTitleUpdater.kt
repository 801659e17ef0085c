/*
 * Writes each received string into the card's tv_title, on the thread that delivers it.
 */
package app.solravex

import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.solravex.SolravexAQView

class SolravexTitleUpdater(private val view: SolravexAQView) : (String) -> Unit {
    override fun invoke(text: String) {
        view.findViewById<TextView>(R.id.tv_title).text = text
    }
}
