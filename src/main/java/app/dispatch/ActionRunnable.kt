package app.dispatch

import android.app.Activity
import android.widget.Toast
import app.common.api.EntranceData
import com.zalvolia.health.tools.LifecycleData

/**
 * The runnables that callers post to a thread. kind 0: delivers a value to the entrance data's
 * observers and to its main observer. kind 1: shows the text as a toast on the activity.
 */
class ActionRunnable private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    constructor(value: Boolean?, data: EntranceData) : this(0, value, data)

    constructor(activity: Activity, text: String) : this(1, activity, text)

    override fun run() {
        when (kind) {
            0 -> {
                val value = first as Boolean?
                @Suppress("UNCHECKED_CAST")
                (second as LifecycleData<Boolean?>).notifyValue(value)
                EntranceData.mainObserver?.invoke(value)
            }
            1 -> Toast.makeText(first as Activity, second as String, Toast.LENGTH_SHORT).show()
        }
    }
}
