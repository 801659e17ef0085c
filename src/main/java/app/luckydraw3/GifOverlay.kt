/*
 * Draws a looping frame animation onto a caller-supplied Canvas. A TimerTask advances frameIndex
 * and installs drawer, and currentFrame wraps that index over the animation's frames. Nothing is
 * drawn while running is false, and bounds sizes the drawing area from the frame that is current
 * when bounds is first read.
 */
package app.luckydraw3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.hangseng.gbawellness.R
import java.util.Timer
import java.util.TimerTask
import app.ui2.Utils

/**
 * 绘制 gif
 */
class GifOverlay(context: Context) {
    /**
     * Called after every tick so the owner can trigger a redraw.
     */
    var onFrame: (() -> Unit)? = null
    /**
     * Replaced on each tick; callers invoke it with their canvas to paint the current frame.
     */
    var drawer: ((Canvas?) -> Unit)? = null
    /**
     * Grows by one per tick without being reset here; currentFrame wraps it with a modulo.
     */
    var frameIndex: Int = 0
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    /**
     * While false, currentFrame returns null, so the drawer paints nothing.
     */
    var running: Boolean = false

    /**
     * Loaded once on first access; the cast throws if the resource is not an AnimationDrawable.
     */
    val animation = lazy {
        ContextCompat.getDrawable(context, R.drawable.olive_body_gif) as AnimationDrawable
    }
    val frameCount = lazy { animation.value.numberOfFrames }
    /**
     * Five dp of inset, used both as the left edge and as a deduction from the width.
     */
    val padding = lazy { Utils.dpToPxFloat(context, 5F) }
    var visible: Boolean = true
    val paint = lazy {
        Paint().also { it.isAntiAlias = true }
    }
    // gif 绘制区域，按第一帧的宽高比缩放
    val bounds = lazy {
        // Computed once from the frame current on first read; the cast throws if running is false
        // then, because currentFrame returns null.
        val frame = currentFrame() as BitmapDrawable
        val bitmap = frame.bitmap
        // Despite its name, this zero value becomes the rect's top edge.
        val left = Utils.dpToPxFloat(context, 0F)
        val width = Utils.dpToPxFloat(context, 80F) - padding.value
        // Example at density 2: width is 160 − 10 = 150 px, a 100×200 bitmap gives ratio 2 and
        // height 300, so the rect is (10, 0, 160, 300).
        val ratio = bitmap.height.toFloat() / bitmap.width.toFloat()
        val height = width * ratio
        RectF(padding.value, left, padding.value + width, left + height)
    }

    /**
     * Example: with 12 frames, frameIndex 25 selects frame 1.
     */
    fun currentFrame(): Drawable? = if (running) animation.value.getFrame(frameIndex % frameCount.value) else null
}
