package com.zalvolia.health.app.luckydraw

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.health.luckydraw.RefreshAfterJsDelay
import app.luckydraw.ui.showRewardResultCoroutine
import app.luckydraw.ui.stopGoAnimCoroutine
import app.solravex.DashboardWebInitAction
import app.solravex.showRewardResult
import app.ui2.TextSpanUtils
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The runnables the lucky-draw screens post with a draw result or a draw request. kind 0: hands a
 * result to the draw controller's listener once the wheel has spun until the controller's
 * deadline. kind 1: stops the ferris wheel and shows its draw result. kind 2: shows the web
 * (solravex) draw result. kinds 3 and 4: the web page asked for a draw (its prompt message); the
 * solravex page draws at once, the themed page after its delay.
 */
class DrawResultRunnable private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    constructor(controller: LuckyDashboardActivity.DrawController, data: Any?) : this(0, controller, data)

    constructor(activity: FerrisWheelLuckyDashboardActivity, result: Any?) : this(1, activity, result)

    constructor(activity: SolravexLuckyDashboardActivity, result: Any?) : this(2, activity, result)

    constructor(message: String, activity: SolravexLuckyDashboardActivity) : this(3, message, activity)

    constructor(message: String, activity: DynamicLuckyDashboardActivity) : this(4, message, activity)

    override fun run() {
        when (kind) {
            0 -> {
                val controller = first as LuckyDashboardActivity.DrawController
                // Runs on the controller's own thread: the wheel keeps spinning until pendingTag.
                val wait = (controller.pendingTag ?: 0L) - System.currentTimeMillis()
                if (wait > 0) Thread.sleep(wait)
                // No data means the draw failed; the caller has already reset the wheel.
                if (second != null) {
                    controller.itemListener?.invoke(controller.selectedIndex, second)
                }
            }
            1 -> {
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
            2 -> {
                val activity = first as SolravexLuckyDashboardActivity
                (second as? TurnDrawData)?.let { data ->
                    GlobalScope.launch { showRewardResult(data, activity) }
                }
            }
            3 -> {
                val activity = second as SolravexLuckyDashboardActivity
                GlobalScope.launch { DashboardWebInitAction(activity).invoke(this) }
            }
            4 -> {
                val activity = second as DynamicLuckyDashboardActivity
                GlobalScope.launch { RefreshAfterJsDelay(activity).invoke(this) }
            }
        }
    }
}
