package app.dispatch

import android.app.Activity
import android.widget.Toast
import app.common.api.EntranceData
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.tools.LifecycleData

/**
 * The runnables that callers post to a thread. kind 0: delivers a value to the entrance data's
 * observers and to its main observer. kind 1: shows the text as a toast on the activity. kind 2:
 * hands a lucky-draw result to the draw controller's listener once the wheel has spun until the
 * controller's deadline.
 */
class ActionRunnable private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    constructor(value: Boolean?, data: EntranceData) : this(0, value, data)

    constructor(activity: Activity, text: String) : this(1, activity, text)

    constructor(controller: LuckyDashboardActivity.DrawController, data: Any?) : this(2, controller, data)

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
        }
    }
}
