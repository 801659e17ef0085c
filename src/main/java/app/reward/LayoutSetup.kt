/*
 * Prepares the popup's inflated view. It reads the display size, makes animationView as large as
 * the display and schedules ShowAnimationAction through the popup's host. It then sets the rolling
 * digits to the popup's current points.
 */
package app.reward

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R
import com.zalvolia.health.basic.views.DigitalRolloverLayout

class LayoutSetup(val popup: IntegralPopup) : (View, View) -> Unit {
    override fun invoke(view: View, it: View) {
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // Fills displayMetrics with the display size in pixels, for example 1080 by 2340.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        view.findViewById<ConstraintLayout>(R.id.animationView).layoutParams = FrameLayout.LayoutParams(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        // The same metrics are passed on, so the drop target matches the size set above.
        popup.runInHost(ShowAnimationAction(popup, displayMetrics))
        view.findViewById<DigitalRolloverLayout>(R.id.digitalRolloverLayout).setValue(popup.points)
    }
}
