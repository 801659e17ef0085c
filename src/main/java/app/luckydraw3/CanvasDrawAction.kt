/*
 * Draws the lucky-draw dashboard canvas on each invoke: first the blink helper's drawer, if one is
 * set, then the overlay's icon bitmap and label, but only while the overlay is visible. It reads
 * and writes the overlay held by the activity. On first use it fills in the overlay's view size
 * from the canvas, and after every draw it stores the canvas layer's bottom edge as bottomOffset.
 */
package app.luckydraw3

import android.graphics.Canvas
import android.graphics.Rect
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.CanvasLayer

class CanvasDrawAction(private val activity: LuckyDashboardActivity) : (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        val blinkHelper = activity.blinkHelper
        blinkHelper.drawer?.invoke(canvas)

        val textDrawer = activity.luckyImageLoader

        if (textDrawer.visible) {
            // Zero means unset, so the first draw fills it from the canvas and later canvas sizes
            // never overwrite it.
            if (textDrawer.viewWidth == 0) {
                textDrawer.viewWidth = canvas.width
            }
            if (textDrawer.viewHeight == 0) {
                textDrawer.viewHeight = canvas.height
            }


            // Drawing a recycled bitmap fails, so in that case both the icon and its label are
            // skipped.
            if (textDrawer.getBitmap().isRecycled.not()) {
                canvas.drawBitmap(
                    textDrawer.getBitmap(),
                    Rect(0, 0, textDrawer.getBitmap().width, textDrawer.getBitmap().height),// src
                    textDrawer.rectCalculator(
                        canvas.width, canvas.height - textDrawer.padding
                    ),
                    textDrawer.paint
                )

                val style = textDrawer.style

                // textPaint centres the text, so the label's centre lies half an icon width from
                // the right edge, above the icon's centre. Its baseline sits cornerRadius above
                // the bottom, and both positions are shifted by the style's text offsets.
                canvas.drawText(
                    textDrawer.text,
                    canvas.width - textDrawer.iconSize / 2 + (style?.textOffsetLeft ?: 0),
                    canvas.height - textDrawer.cornerRadius + (style?.textOffsetTop ?: 0),
                    textDrawer.textPaint
                )
            }
        }


        // The CanvasLayer's bottom pixel coordinate is converted to a float.
        activity.luckyImageLoader.bottomOffset =
            activity.findViewById<CanvasLayer>(R.id.canvasLayer).bottom * 1f
    }

}
