package app.dispatch

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.common.api.EntranceData
import app.common.api.IntLifecycleData
import app.dialog.listeners.PopupWindowHelper
import com.zalvolia.health.tools.LifecycleData

/**
 * The runnables that callers post to a thread. kind 0: delivers a value to the entrance data's
 * observers and to its main observer. kind 1: shows the text as a toast on the activity. kind 2:
 * shows the helper's pop-up below the anchor view. kind 3: hands an error code to its holder.
 */
class ActionRunnable private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    constructor(value: Boolean?, data: EntranceData) : this(0, value, data)

    constructor(activity: Activity, text: String) : this(1, activity, text)

    constructor(helper: PopupWindowHelper, anchor: View) : this(2, helper, anchor)

    constructor(holder: IntLifecycleData, code: Int) : this(3, holder, code)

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
                val helper = first as PopupWindowHelper
                helper.popupWindow.showAsDropDown(second as View, 0, helper.yOffset)
            }
            3 -> (first as IntLifecycleData).notifyValue(second as Int)
        }
    }
}
