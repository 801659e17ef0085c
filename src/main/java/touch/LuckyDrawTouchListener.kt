package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.LuckyDrawView

/**
 * Touches on the wheel count only on its centre pointer; a hit goes to the wheel's click listener.
 */
class LuckyDrawTouchListener(private val activity: LuckyDashboardActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return (v as LuckyDrawView).isPointerHit(event)
    }
}
