/*
 * Handles the GO press on the lucky-draw dashboard by running a chain of early-exit guards against
 * the activity and then handing off to DrawToggleAction. When the draw controller still has
 * residual draws, it stores a deadline three seconds ahead in pendingTag and installs
 * ItemTimeoutAction before invoking the action with true; otherwise it invokes the action with
 * false.
 */
package app.luckydraw3

import android.view.MotionEvent
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.ItemTimeoutAction
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import app.common.api.showErrorToast
import app.bridge.Y
import app.ui2.DebugLog

class DashboardTouchListener(val activity: LuckyDashboardActivity) : (MotionEvent?) -> Unit {
    override fun invoke(event: MotionEvent?) {
        // Only the release of a touch does anything; down and move events, and a null event, fall
        // through with no effect.
        if (event?.action == MotionEvent.ACTION_UP) {
            val tag = Y.a(3169)
            DebugLog.info(tag, "点击GO")
            // A showing renderer blocks the press before any network or error checks run.
            if (activity.renderer.isShowing) return
            // A true result from handleNetworkState ends the press here.
            if (activity.handleNetworkState()) return
            // Either a load failure or a true hasPrizeOfKind shows errorInfo as a toast instead of
            // starting a draw.
            if (activity.loadFailedFlag || activity.hasPrizeOfKind()) {
                showErrorToast(activity, activity.errorInfo)
                return
            }
            DebugLog.info(tag, "点击GO -1")
            // isSpinning on the wheel view stops a second start while one is already in progress.
            if (activity.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw).isSpinning) {
                DebugLog.info(tag, "点击Go 正在运行中，不执行")
                return
            }
            DebugLog.info(tag, "点击GO -2")
            DebugLog.info(tag, "转盘开始旋转")
            val controller = activity.drawController
            val action = DrawToggleAction(activity)
            if (controller.residualCount > 0) {
                // A non-null pendingTag means an earlier press already armed the deadline, so
                // repeated taps do nothing until something resets it to null.
                if (controller.pendingTag != null) return
                // Example: a press at 1,000,000 ms stores 1,003,000 as the deadline.
                controller.pendingTag = System.currentTimeMillis() + 3000
                controller.itemListener = ItemTimeoutAction(controller)
                action.invoke(true)
            } else {
                action.invoke(false)
            }
        }
    }
}
