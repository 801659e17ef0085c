package app.dispatch

import android.app.Activity
import android.widget.Toast
import app.common.api.EntranceData
import app.dialog.listeners.PopupWindowHelper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.luckydraw.ui.showRewardResultCoroutine
import app.luckydraw.ui.stopGoAnimCoroutine
import app.health.luckydraw.RefreshAfterJsDelay
import app.solravex.DashboardWebInitAction
import app.solravex.showRewardResult
import app.ui2.TextSpanUtils
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.zalvolia.health.tools.LifecycleData

/**
 * The runnables that callers post to a thread. kind 0: delivers a value to the entrance data's
 * observers and to its main observer. kind 1: shows the text as a toast on the activity. kind 2:
 * hands a lucky-draw result to the draw controller's listener once the wheel has spun until the
 * controller's deadline. kind 3: stops the ferris wheel and shows its draw result. kind 4: shows
 * the web (solravex) draw result. kinds 5 and 6: the web page asked for a draw (its prompt
 * message); the solravex page draws at once, the themed page after its delay. kind 7: shows the
 * helper's pop-up below the anchor view.
 */
class ActionRunnable private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    constructor(value: Boolean?, data: EntranceData) : this(0, value, data)

    constructor(activity: Activity, text: String) : this(1, activity, text)

    constructor(controller: LuckyDashboardActivity.DrawController, data: Any?) : this(2, controller, data)

    constructor(activity: FerrisWheelLuckyDashboardActivity, result: Any?) : this(3, activity, result)

    constructor(activity: SolravexLuckyDashboardActivity, result: Any?) : this(4, activity, result)

    constructor(message: String, activity: SolravexLuckyDashboardActivity) : this(5, message, activity)

    constructor(message: String, activity: DynamicLuckyDashboardActivity) : this(6, message, activity)

    constructor(helper: PopupWindowHelper, anchor: View) : this(7, helper, anchor)

    override fun run() {
        when (kind) {
            0 -> {
                val value = first as Boolean?
                @Suppress("UNCHECKED_CAST")
                (second as LifecycleData<Boolean?>).notifyValue(value)
                EntranceData.mainObserver?.invoke(value)
            }
            1 -> Toast.makeText(first as Activity, second as String, Toast.LENGTH_SHORT).show()
            2 -> {
                val controller = first as LuckyDashboardActivity.DrawController
                // Runs on the controller's own thread: the wheel keeps spinning until pendingTag.
                val wait = (controller.pendingTag ?: 0L) - System.currentTimeMillis()
                if (wait > 0) Thread.sleep(wait)
                // No data means the draw failed; the caller has already reset the wheel.
                if (second != null) {
                    controller.itemListener?.invoke(controller.selectedIndex, second)
                }
            }
            3 -> {
                val activity = first as FerrisWheelLuckyDashboardActivity
                if (activity.isFinishing) return
                val root = activity.findViewCached<ConstraintLayout>(com.zalvolia.health.R.id.cLy)
                // The GO button goes back to a 90 dp square and can be tapped again.
                val go = root.findViewById<ImageView>(com.hangseng.gbawellness.R.id.iv_ferris_go)
                val size = TextSpanUtils.dpToPx(activity, 90)
                go.layoutParams = go.layoutParams.apply { width = size; height = size }
                go.isEnabled = true
                activity.menuLayout?.apply {
                    removeCallbacks(spinRunnable)
                    stopped = true
                    requestLayout()
                }
                val animator = activity.seatAnimator
                if (animator != null && animator.isRunning) {
                    animator.cancel()
                    // The GO button snaps to the next 45-degree step of where it stopped.
                    val goLayout = root.findViewById<RelativeLayout>(com.hangseng.gbawellness.R.id.rl_go)
                    val scale = activity.wheelScale
                    val angle = Ref.FloatRef()
                    if (scale >= 0f && scale < 360f) angle.element = ((scale / 45f).toInt() + 1) * 45f
                    goLayout.rotation = angle.element
                    if (activity.specialGiftFlag) {
                        GlobalScope.launch { stopGoAnimCoroutine(activity, angle, goLayout) }
                    }
                }
                (second as? TurnDrawData)?.let { data ->
                    GlobalScope.launch { showRewardResultCoroutine(data, activity) }
                }
            }
            4 -> {
                val activity = first as SolravexLuckyDashboardActivity
                (second as? TurnDrawData)?.let { data ->
                    GlobalScope.launch { showRewardResult(data, activity) }
                }
            }
            5 -> {
                val activity = second as SolravexLuckyDashboardActivity
                GlobalScope.launch { DashboardWebInitAction(activity).invoke(this) }
            }
            6 -> {
                val activity = second as DynamicLuckyDashboardActivity
                GlobalScope.launch { RefreshAfterJsDelay(activity).invoke(this) }
            }
            7 -> {
                val helper = first as PopupWindowHelper
                helper.popupWindow.showAsDropDown(second as View, 0, helper.yOffset)
            }
        }
    }
}
