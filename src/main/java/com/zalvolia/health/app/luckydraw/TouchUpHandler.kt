/*
 * A touch handler that opens the winning records only on ACTION_UP. Null events and all other
 * actions are ignored.
 */
package com.zalvolia.health.app.luckydraw

import android.view.MotionEvent

internal class TouchUpHandler(private val activity: LuckyDashboardActivity) :
    Function1<MotionEvent?, Unit> {
    override fun invoke(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_UP) {
            activity.openWinningRecords()
        }
    }


}
