/*
 * Drives a time-based animation of AnimationPart layers inside a View. markStart records the start
 * time. Each draw gives every child a progress of elapsed time over durationProvider(), capped at
 * 1 and reversed when forward is false, and keeps invalidating the view until the duration has
 * passed.
 */
package app.common.api

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import kotlin.math.min

class TimedAnimator(
    private val cacheEnabled: Boolean = false,
    private val durationProvider: () -> Long
) {

    private var startTime = 0L
    var bounds: Rect? = Rect()
    private var needsInvalidate = false
    private var rendered = false
    private var cachedBitmap: Bitmap? = null
    var forward = true
    var children: Array<AnimationPart> = emptyArray()

    private val paint: Paint by lazy {
        Paint().apply { isAntiAlias = true }
    }

    fun addChild(child: AnimationPart): TimedAnimator {
        // Lets the child read this animator's bounds as its drawing offset.
        child.owner = this
        children += child
        return this
    }



    fun draw(canvas: Canvas, view: View) {
        // Once finished with caching on, the last frame is rendered once into a bitmap and reused
        val target: Canvas = when {
            // The first finished call creates the bitmap and renders into it once. Later calls set
            // rendered to false, skip the children and only blit the bitmap.
            cacheEnabled && isFinished() -> {
                if (cachedBitmap == null) {
                    cachedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    rendered = true
                    Canvas(cachedBitmap!!)
                } else {
                    rendered = false
                    Canvas(cachedBitmap!!)
                }
            }
            else -> {
                rendered = true
                cachedBitmap?.recycle()
                cachedBitmap = null
                canvas
            }
        }
        if (rendered) {
            val left = view.paddingStart
            val top = view.paddingTop
            // Bounds cover the padded content box, for example a 100-wide view with 10 padding
            // each side gives left 10 and right 90.
            val right = left + view.width - view.paddingEnd - view.paddingStart
            val bottom = top + view.height - view.paddingBottom - view.paddingTop
            bounds = Rect(left, top, right, bottom)

            for (child in children) {
                val elapsed = System.currentTimeMillis() - startTime
                // Example: duration 400 and 100 ms elapsed give 0.25, or 0.75 when forward is
                // false. Elapsed time is read for each child.
                val progress = min(elapsed.toFloat() / durationProvider(), 1f).let {
                    if (forward) it else 1f - it
                }
                child.drawFrame(target, progress)
            }
        }

        // This call consumes the one-shot flag set by runWithInvalidate.
        if (needsInvalidate || !isFinished()) view.invalidate()
        needsInvalidate = false

        cachedBitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
    }

    fun runWithInvalidate(action: () -> Unit) {
        // Forces at least one more invalidate from the next draw, even after the animation has
        // finished.
        needsInvalidate = true
        action()
    }

    fun isFinished() = System.currentTimeMillis() - startTime > durationProvider()

    fun markStart() {
        startTime = System.currentTimeMillis()
    }
}
