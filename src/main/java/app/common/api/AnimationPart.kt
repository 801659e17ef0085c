/*
 * Base for a layer drawn by a TimedAnimator each frame, given a progress value and its owner's
 * bounds.
 */
package app.common.api

import android.graphics.Canvas

abstract class AnimationPart {

    var owner: TimedAnimator? = null

    fun getOffsetX(): Float {
        val bounds = owner?.bounds
        // Falls back to 0 when no owner is set or its bounds are null.
        return bounds?.left?.toFloat() ?: 0.0f
    }

    fun getOffsetY(): Float {
        val bounds = owner?.bounds
        return bounds?.top?.toFloat() ?: 0.0f
    }

    abstract fun drawFrame(canvas: Canvas, progress: Float)
}
