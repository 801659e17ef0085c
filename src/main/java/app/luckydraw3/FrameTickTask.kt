package app.luckydraw3

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import java.util.TimerTask

/**
 * Acts as a timer tick for GifOverlay: each run swaps in a fresh drawer lambda, advances
 * frameIndex by one, then calls onFrame.
 */
class FrameTickTask(val overlay: GifOverlay) : TimerTask() {
    override fun run() {
        // The drawer reads currentFrame when it is invoked, not when it is created; it paints
        // nothing if the canvas is null or the frame is null or not a BitmapDrawable, and
        // otherwise scales the whole bitmap into bounds with the shared paint.
        overlay.drawer = object : (Canvas?) -> Unit {
            override fun invoke(canvas: Canvas?) {
                (overlay.currentFrame() as? BitmapDrawable)?.also { drawable ->
                    canvas?.drawBitmap(
                        drawable.bitmap,
                        Rect(
                            0, 0,
                            drawable.bitmap.width, drawable.bitmap.height
                        ),
                        overlay.bounds.value, overlay.paint.value
                    )
                }
            }
        }
        // Because the drawer looks up the frame lazily, a draw after this increment already shows
        // the next frame.
        overlay.frameIndex += 1
        // onFrame is optional, and it runs on the Timer's own thread, not the main thread.
        overlay.onFrame?.invoke()
    }
}
