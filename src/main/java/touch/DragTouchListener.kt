package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.zalvolia.health.app.hotline.BaseFloatingContainer
import kotlin.math.abs

/**
 * Lets the floating icon be dragged inside its container. A drag beyond the touch slop moves the
 * icon and, on release, snaps it to the nearer edge; a tap without movement is left to the click
 * listener. While touched the icon is fully opaque, and it fades again after release.
 */
class DragTouchListener(private val container: BaseFloatingContainer) : View.OnTouchListener {

    private val touchSlop by lazy { ViewConfiguration.get(container.context).scaledTouchSlop }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                container.touchX = x
                container.touchY = y
                container.touchMoved = false
                container.resetState()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - container.touchX
                val dy = y - container.touchY
                if (!container.touchMoved && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    container.touchMoved = true
                }
                if (container.touchMoved) {
                    container.moveIconBy(dx, dy)
                    container.touchX = x
                    container.touchY = y
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                container.scheduleFade()
                if (container.touchMoved) {
                    container.snapToEdge()
                    return true
                }
            }
        }
        return false
    }
}
