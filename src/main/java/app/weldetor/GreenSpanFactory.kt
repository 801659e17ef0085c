/*
 * Builds a one-element span array that colors text with default_green, resolved through the
 * activity; the integer argument is ignored.
 */
package app.weldetor

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.hangseng.gbawellness.R

class GreenSpanFactory(private val activity: WeldeTorActivity) : Function1<Int, Array<Any>> {
    override fun invoke(p1: Int): Array<Any> {
        return arrayOf(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.default_green)))
    }
}
