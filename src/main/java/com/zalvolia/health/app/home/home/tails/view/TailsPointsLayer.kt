/*
 * Animation part that draws every dot of its TailsPointsGroup on each frame and ignores the frame
 * time.
 */
package com.zalvolia.health.app.home.home.tails.view

import android.graphics.Canvas
import app.common.api.AnimationPart

internal class TailsPointsLayer(
    private val group: TailsPointsGroup
) : AnimationPart() {
    override fun drawFrame(canvas: Canvas, frameTime: Float) {
        // Matches onMeasure, which gives the view zero size when there is at most one page.
        if (group.size > 1) {
            for (i in 0 until group.size) {
                group.drawDot(canvas, i)
            }
        }
    }
}
