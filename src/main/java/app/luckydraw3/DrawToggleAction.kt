/*
 * Handles the lucky-draw toggle for the dashboard activity. A true value starts the wheel spin
 * when the wheel view is enabled and idle, then asks the activity to load the draw. A false value
 * shows the activity's info dialog instead.
 */
package app.luckydraw3

import app.luckydraw.callback.LuckyDrawScoreAction
import app.ui2.LogInfoAction
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.zalvolia.health.app.luckydraw.view.SpinAccelerateTask
import java.util.Timer
import app.bridge.Y

class DrawToggleAction(private val activity: LuckyDashboardActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val msg = Y.a(3126) + value
        val logAction = LogInfoAction("LuckyDraw-Debug", msg)
        // Debug logging only runs outside the PRO flavor
        if ("PRO" != "PRO") {
            logAction.invoke()
        }

        if (value) {
            val luckyDrawView = activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
            if (luckyDrawView.isEnabled) {
                // The score action is attached even while a spin is running, so it replaces any
                // earlier end listener.
                luckyDrawView.animationState?.onEndListener = LuckyDrawScoreAction(luckyDrawView)
                val spinState = luckyDrawView.animationState
                // Restart the spin timer unless a spin is already running
                if (spinState != null && !spinState.spinning) {
                    // Marking the state as spinning before scheduling makes a second true call
                    // during a spin skip this block.
                    spinState.isStopping = false
                    spinState.spinning = true
                    // The earlier task and timer are cancelled so two timers never drive the same
                    // state. A cancelled java.util.Timer cannot be reused, so a new one is
                    // created.
                    spinState.timerTask?.cancel()
                    spinState.timer?.cancel()
                    spinState.timer = Timer()
                    val task = SpinAccelerateTask(spinState)
                    spinState.timerTask = task
                    // Runs the acceleration task at once and then every 10 ms on the timer's own
                    // thread.
                    spinState.timer?.schedule(task, 0L, 10L)
                }
            }


            // Runs for every true value, whether or not a spin was started above.
            activity.loadTurnDraw()
        } else {
            activity.showInfoDialog()
        }
    }

}
