package quadedor

import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.card.conversion.QuadeDorActivity

/**
 * Posted to the error text of the conversion page: mode 0 shows the warning, any other mode hides
 * it while keeping its space.
 */
class WarningRunnable(private val activity: QuadeDorActivity, private val mode: Int) : Runnable {
    override fun run() {
        activity.findViewById<TextView>(R.id.tv_error).visibility =
            if (mode == 0) View.VISIBLE else View.INVISIBLE
    }
}
