/*
 * A no-argument callback that asks the activity's canvas layer to redraw. postInvalidate lets it
 * be invoked from a non-UI thread.
 */
package com.zalvolia.health.app.luckydraw

import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.view.CanvasLayer

internal class CanvasRedrawAction(private val activity: LuckyDashboardActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<CanvasLayer>(R.id.canvasLayer).postInvalidate()
    }
}
