/*
 * Draws the QR-scan overlay over the camera preview. Everything outside the camera manager's frame
 * rect is dimmed, short brackets mark the frame's four corners, an animated grid image sweeps
 * inside the frame, and a hint line sits below it. Nothing is drawn until cameraManager is set and
 * gives a frame rect. A repeating ValueAnimator moves scanOffset and invalidates the view, and
 * onDraw turns that offset into source and destination rectangles for the grid bitmap. The
 * animator is built lazily from the frame rect, started on attach and by restartScan, and
 * discarded on detach.
 */
package com.zalvolia.health.tools.zxing.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.camera.CameraManager
import app.ui2.LocaleManager
import app.ui2.Utils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.hangseng.gbawellness.R
import com.google.zxing.ResultPoint

class ViewfinderView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    companion object {
        const val defaultFlags = 0
    }

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    var cameraManager: CameraManager? = null

    private val maskColor: Int by lazy {
        ContextCompat.getColor(context, R.color.qr_viewfinder_mask)
    }
    private val frameStrokeColor: Int by lazy {
        ContextCompat.getColor(context, R.color.qr_viewfinder_stroke_color)
    }
    private val cornerLineWidth: Int by lazy {
        Utils.dpToPx(context, 2f)
    }
    private val resultPoints: MutableList<ResultPoint> = ArrayList(5)

    private val textMarginTop: Int by lazy {
        Utils.dpToPx(context, 15f)
    }
    var scanOffset = 0
    var textX = 0f
    private val bottomText: String by lazy {
        context.getString(R.string.scan_frame_tips)
    }

    /**
     * First access also sets scanSrcRect's right and bottom to the bitmap size; onDraw never sets
     * the source's left or right, so it always spans the full bitmap width.
     */
    private val scanBitmap: Bitmap by lazy {
        val bitmap =
            BitmapFactory.decodeResource(context.resources, R.mipmap.pic_scan_grid)
        scanSrcRect.right = bitmap.width
        scanSrcRect.bottom = bitmap.height
        bitmap
    }
    private val scanSrcRect = Rect()
    private val scanDstRect = Rect()
    /**
     * The bundled font is applied only when LocaleManager reports English; otherwise the default
     * typeface stays.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = Utils.spToPx(context, 16f)
            color = Color.WHITE
            if (LocaleManager.LocaleAccess.isEnglish()) {
                typeface = ResourcesCompat.getFont(context, R.font.flama_basic)
            }
        }
    }

    /**
     * 重新开始扫描
     */
    fun restartScan() {
        invalidate()
        val scanAnim = getScanAnim()
        // A null animator also counts as not running. Clearing the cached one makes getScanAnim
        // rebuild it from the current frame rect, so a changed frame is picked up; a running
        // animator is left alone.
        if (scanAnim?.isRunning != true) {
            scanAnimator = null
            getScanAnim()?.start()
        }
    }

    private var scanAnimator: Animator? = null
    /**
     * Builds the animator at most once per cache. It returns null while there is no camera manager
     * or frame rect, and in that case nothing is cached, so the next call tries again.
     */
    private fun getScanAnim(): Animator? {
        cameraManager ?: return null
        var frameRect: Rect? = null
        if (null == scanAnimator) {
            frameRect = cameraManager?.frameRect
            val top = frameRect?.bottom ?: 0
            val bottom = frameRect?.top ?: 0
            frameRect ?: return null
            scanDstRect.set(frameRect)
            // Values run from frameRect.bottom to frameRect.top, so the offset moves upward on
            // screen, linearly over 2000 ms and repeating forever.
            scanAnimator = ValueAnimator.ofInt(top, bottom).apply {
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation: ValueAnimator ->
                    //实时获取扫描线的偏移量
                    scanOffset = animation.animatedValue as Int
                    scanDstRect.bottom = scanDstRect.top + scanSrcRect.height()
                    invalidate()
                }
                interpolator = LinearInterpolator()
                duration = 2000
            }

            val textWid = textPaint.measureText(bottomText).toInt()
            // Centres the hint over the frame, e.g. left 100, width 600 and text 300 give textX
            // 250. It is computed only when the animator is built.
            textX = frameRect.left + (frameRect.width() - textWid) / 2.toFloat()

        }
        return scanAnimator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getScanAnim()?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and dropping the animator stops updates to a detached view; reattaching
        // builds a fresh one from the current frame.
        getScanAnim()?.cancel()
        scanAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        cameraManager ?: return

        val frame = cameraManager?.frameRect
        // Locks the manager while filling framingRectInPreview if it is still null, so the check
        // and the computation stay together against other code synchronizing on the same manager.
        // The result only gates drawing.
        val previewFrame: Rect? = cameraManager?.run {
            synchronized(this) {
                if (framingRectInPreview == null) {
                    calculateFramingRectInPreview()
                }
                framingRectInPreview
            }
        }
        frame ?: return
        previewFrame ?: return

        val width = width
        val height = height

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.color = maskColor
        // The four mask rects surround the frame; the +1 offsets keep the mask off the frame's
        // right and bottom edge pixels.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(
            0f,
            frame.top.toFloat(),
            frame.left.toFloat(),
            (frame.bottom + 1).toFloat(),
            paint
        )
        canvas.drawRect(
            (frame.right + 1).toFloat(),
            frame.top.toFloat(),
            width.toFloat(),
            (frame.bottom + 1).toFloat(),
            paint
        )
        canvas.drawRect(0f, (frame.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), paint)

        paint.color = frameStrokeColor
        paint.style = Paint.Style.FILL

        // Bracket arm length is a fifteenth of the frame width by integer division, e.g. 600 px
        // gives 40 px; arms are cornerLineWidth thick.
        val width15 = (frame.width() / 15).toFloat()
        val left = frame.left.toFloat()
        val right = frame.right.toFloat()
        val top = frame.top.toFloat()
        val bottom = frame.bottom.toFloat()
        // 左上角竖线
        canvas.drawRect(
            left,
            top,
            (left + cornerLineWidth),
            (top + width15),
            paint
        )

        //左上角横线
        canvas.drawRect(
            left,
            top,
            (left + width15),
            (top + cornerLineWidth),
            paint
        )

        //右上角横线
        canvas.drawRect(
            (right - width15),
            top,
            right,
            (top + cornerLineWidth),
            paint
        )

        //右上角竖线
        canvas.drawRect(
            (right - cornerLineWidth),
            top,
            right,
            (top + width15),
            paint
        )

        //左下角横竖线
        canvas.drawRect(
            left,
            (bottom - width15),
            (left + cornerLineWidth),
            bottom,
            paint
        )
        canvas.drawRect(
            left,
            (bottom - cornerLineWidth),
            (left + width15),
            bottom,
            paint
        )

        //右下角横竖线
        canvas.drawRect(
            (right - width15),
            (bottom - cornerLineWidth),
            right,
            bottom,
            paint
        )
        canvas.drawRect(
            (right - cornerLineWidth),
            (bottom - width15),
            right,
            bottom,
            paint
        )

        val scanLineTop = cameraManager?.frameRect?.bottom ?: 0

        scanSrcRect.top = 0
        // Height from the current offset down to the frame bottom, capped at the bitmap height.
        // Example: with frame 200..800 and a bitmap 1000 tall, offset 500 draws source rows 0..300
        // at 500..800. At offset 200 with a 400-tall bitmap, source rows 0..400 are drawn at
        // 200..600. The grid thus grows upward from the frame bottom.
        val scanLineBottom = scanLineTop - scanOffset
        scanSrcRect.bottom = if (scanLineBottom > scanBitmap.height) {
            scanBitmap.height
        } else {
            scanLineBottom
        }
        scanDstRect.top = scanOffset
        scanDstRect.bottom = scanDstRect.top + scanSrcRect.height()

        canvas.drawBitmap(scanBitmap, scanSrcRect, scanDstRect, paint)

        // The baseline is the frame bottom plus textMarginTop, plus half the ascent-to-descent
        // height, minus half the top-to-bottom height, minus fontMetricsInt.top. That last value
        // is negative, so it pushes the baseline down and the text's top lands about textMarginTop
        // below the frame.
        val bottomTextY = ((cameraManager?.frameRect?.bottom
            ?: 0) + textMarginTop + (textPaint.fontMetrics.run {
            (descent - ascent).toInt()
        } / 2) - textPaint.let { it.fontMetricsInt.bottom - it.fontMetricsInt.top } / 2 - textPaint.fontMetricsInt.top).toFloat()

        // Draw a text under the qrcode frame
        canvas.drawText(bottomText, textX, bottomTextY, textPaint)
    }
}
