/*
 * Draws a prize wheel onto a TextureView using one background thread. Each spin call queues one
 * frame: it clears the surface, paints an optional background bitmap, rotates the canvas about
 * centerPoint by rotation.degrees, lets the subclass paint the wheel in drawContent, then paints
 * the pointer on top. Callers animate the wheel by changing rotation and AnimationState, then
 * calling spin again. When the surface is destroyed, the view is marked released, its timers are
 * cancelled, bitmap recycling is queued behind pending frames and the executor is shut down, so
 * later spin calls do nothing.
 */
package com.zalvolia.health.app.luckydraw.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import app.ui2.LogInfoAction
import app.ui2.Utils
import com.zalvolia.health.R
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

abstract class LuckyDrawView(
    context: Context,
    attrs: AttributeSet?
) : TextureView(context, attrs),
    TextureView.SurfaceTextureListener {

    /**
     * Set when the surface is destroyed; any frame still queued checks it first and returns
     * without touching the canvas.
     */
    private var released = false
    /**
     * True while a frame is being drawn; a frame that finds it set returns at once without
     * drawing.
     */
    private var drawing = false
    protected val styleArray: TypedArray
    /**
     * Wheel area size in pixels, read from styled attributes in init and 0 when the attribute is
     * absent.
     */
    var drawWidth: Float
    var drawHeight: Float
    var drawMarginTop: Float
    /**
     * Runs on the draw thread with the frame's canvas, after the pointer is painted and before the
     * frame is posted.
     */
    var onDrawListener: ((Canvas) -> Unit)? = null
    var onClickedListener: ((MotionEvent?) -> Unit)? = null
    var animationState: AnimationState? = null

    private val bitmapPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * A resource id of 0 means none was given; the frame checks this id and drawPointerImage
     * against 0 and skips that bitmap.
     */
    val drawBackgroundImage by lazy {
        styleArray.getResourceId(
            0,
            0
        )
    }
    val drawPointerImage by lazy {
        styleArray.getResourceId(
            4,
            0
        )
    }
    val drawPointerPressedImage by lazy {
        styleArray.getResourceId(
            5,
            0
        )
    }
    val drawMarginBottom by lazy {
        styleArray.getDimension(
            3,
            0f
        )
    }

    /**
     * Decoded on first use, which happens on the draw thread inside spinTask.
     */
    private val drawBackgroundImageBitmap by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            drawBackgroundImage
        )
    }
    private val drawPointerImageBitmap by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            drawPointerImage
        )
    }
    private val drawPointerPressedImageBitmap by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            drawPointerPressedImage
        )
    }

    var increment = 3f
    /**
     * Written by the code driving the animation and read by the draw thread for each frame.
     */
    protected val rotation = RotationState(0f)
    val currentRotation: RotationState get() = rotation

    /**
     * Horizontally this is width/2, since drawWidth/2 plus the side margin (width - drawWidth)/2
     * adds up to it. For example, width 1080, drawWidth 900, drawHeight 900 and top margin 40 give
     * (540, 490). Because it is lazy, it keeps the width seen on first use.
     */
    val centerPoint by lazy {
        Point(
            (drawWidth / 2f + (width - drawWidth) / 2f).toInt(),
            (drawHeight / 2f + drawMarginTop).toInt()
        )
    }

    private val mSingleThreadExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /* 绘制一帧：背景、按当前角度旋转的轮盘、指针 */
    private val spinTask = Runnable {
        if (released) {
            return@Runnable
        }

        if (drawing) {
            return@Runnable
        }
        drawing = true
        val canvas = lockCanvas()
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            // 背景
            if (drawBackgroundImage != 0) {
                // Centers the background horizontally at its own height from the top: width 1080
                // and a 1000 px bitmap give space 40 and a destination of 40..1040.
                val space = (width - drawBackgroundImageBitmap.width) / 2f
                val backgroundImageRectF = RectF(
                    space, 0f, width - space, drawBackgroundImageBitmap.height.toFloat()
                )
                canvas.drawBitmap(
                    drawBackgroundImageBitmap,
                    Rect(
                        0, 0,
                        drawBackgroundImageBitmap.width,
                        drawBackgroundImageBitmap.height
                    ), backgroundImageRectF, bitmapPaint
                )
            }

            // 轮盘
            canvas.save()
            // Rotating about centerPoint before the shift by the side and top margins turns the
            // wheel, drawn from 0,0 in its own coordinates, around its middle.
            canvas.rotate(rotation.degrees, centerPoint.x.toFloat(), centerPoint.y.toFloat())
            canvas.translate((width - drawWidth) / 2, drawMarginTop)
            drawContent(canvas)
            // Restoring here leaves the pointer below unrotated.
            canvas.restore()

            if (drawPointerImage != 0) {
                val pointerRectF = RectF(
                    centerPoint.x - pointerWidthHalf,
                    centerPoint.y - pointerHeightHalf,
                    centerPoint.x + pointerWidthHalf,
                    centerPoint.y + pointerHeightHalf
                )
                // Uses the pressed pointer image while the animation reports spinning.
                val bitmap = pointerBitmap
                canvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    pointerRectF,
                    bitmapPaint
                )
            }

            onDrawListener?.invoke(canvas)

            // The frame is posted only if lockCanvas returned a canvas; otherwise nothing is drawn
            // and drawing is still cleared below.
            unlockCanvasAndPost(canvas)
        }
        drawing = false
    }

    private val pointerWidth by lazy { Utils.dpToPxFloat(context, 62f) }
    /**
     * Keeps the unpressed pointer bitmap's aspect ratio. At 3x density, 62 dp is 186 px, so a
     * 200x300 bitmap gives a height of 279 px. The pressed bitmap is drawn into the same size.
     */
    private val pointerHeight by lazy { pointerWidth / drawPointerImageBitmap.width * drawPointerImageBitmap.height }
    private val pointerWidthHalf by lazy { pointerWidth / 2 }
    private val pointerHeightHalf by lazy { pointerHeight / 2 }
    /**
     * The tap target is a 62 dp square centered on centerPoint, whatever the pointer's drawn
     * height.
     */
    private val luckyPointerRectF by lazy {
        (Utils.dpToPxFloat(context, 62f) / 2).let { half ->
            RectF(
                centerPoint.x - half,
                centerPoint.y - half,
                centerPoint.x + half,
                centerPoint.y + half
            )
        }
    }


    init {
        // The view stays invisible until onSurfaceTextureAvailable queues the first frame and sets
        // alpha to 1.
        alpha = 0f
        isOpaque = false
        surfaceTextureListener = this


        animationState = AnimationState()

        // Kept open so the lazy properties can read from it later; it is recycled when the surface
        // is destroyed.
        styleArray = context.obtainStyledAttributes(attrs, R.styleable.LuckyDrawView)
        drawWidth = styleArray.getDimension(6, 0f)
        drawHeight = styleArray.getDimension(1, 0f)
        drawMarginTop = styleArray.getDimension(3, 0f)
    }

    val isSpinning get() = animationState?.spinning ?: false

    private val pointerBitmap
        get() = when (isSpinning) {
            true -> drawPointerPressedImageBitmap
            false -> drawPointerImageBitmap
        }

    /* 在单线程中绘制一帧 */
    fun spin() {
        // All frames are drawn in order on one background thread, never on the UI thread. Once the
        // surface is destroyed that thread is shut down and frames are no longer drawn.
        try {
            // After shutdown the executor rejects new tasks; the exception is swallowed, so spin
            // silently does nothing.
            mSingleThreadExecutor.execute(spinTask)
        } catch (e: RejectedExecutionException) {
        }
    }

    /* 手机点击范围是否在幸运抽奖指针 */
    fun isPointerHit(event: MotionEvent?): Boolean {
        val hit: Boolean
        val actionBoole = when (event) {
            null -> false
            else -> true
        }
        hit = when (actionBoole) {
            true -> {
                // Tests the first pointer's coordinates as a zero-size rectangle, so a point on
                // the square's edge counts as a hit. A null event returns false and the listener
                // is not called.
                luckyPointerRectF.contains(
                    RectF(
                        event!!.getX(0),
                        event.getY(0),
                        event.getX(0),
                        event.getY(0)
                    )
                )
            }

            false -> false
        }

        if (hit) onClickedListener?.invoke(event)
        return hit
    }

    fun reset(inVisible: Boolean = false, callback: (() -> Unit)? = null) {
        // Does nothing after destruction, because animationState is set to null then.
        val state = animationState ?: return
        val resetLog = LogInfoAction("LuckyDrawView", "reset-$inVisible --- ${state.destroyed}")
        if ("PRO" != "PRO") {
            resetLog.invoke()
        }

        // 停止正在进行的动画并将角度复位
        if (inVisible && state.spinning && !state.destroyed) {
            state.timerTask?.cancel()
            state.timer?.cancel()
            state.timerTask = null
            state.timer = null

            rotation.degrees = 0f
        }

        // While a timer is still running, spinning is left as it is; either way a fresh frame is
        // queued.
        if (state.timer != null) {
            val busyLog = LogInfoAction("LuckyDrawView", "动画运动过程中无法改变状态！")
            if ("PRO" != "PRO") {
                busyLog.invoke()
            }
        } else {
            state.spinning = false
        }
        spin()


        callback?.let {
            PostCallbackAction(this, it).invoke()
        }
    }

    abstract fun drawContent(canvas: Canvas)
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to exactly drawHeight + drawMarginTop, truncated to an int (900 + 40
        // gives 940); the width spec passes through unchanged.
        val height = (drawHeight + drawMarginTop).toInt()
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), View.MeasureSpec.EXACTLY)
        )
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        spin()
        alpha = 1f
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Set first so that frames already queued return early instead of drawing into a released
        // surface.
        released = true

        styleArray.recycle()

        animationState?.apply {
            spinning = false

            timerTask?.cancel()
            timerTask = null
            timer?.cancel()
            timer = null
            onEndListener = null
            destroyed = true
        }
        animationState = null

        surfaceTextureListener = null

        // Recycles on the draw thread, after any frame already queued has finished.
        mSingleThreadExecutor.execute {
        try {
            if (!drawBackgroundImageBitmap.isRecycled) {
                drawBackgroundImageBitmap.recycle()
            }
            if (!drawPointerImageBitmap.isRecycled) {
                drawPointerImageBitmap.recycle()
            }
        } catch (e: Exception) {
        }
        }
        // Tasks already queued, including the recycling above, still run; new submissions are
        // rejected.
        mSingleThreadExecutor.shutdown()
        onDrawListener = null
        onClickedListener = null
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Keeps the view's surfaceTexture set to the texture that is delivering updates.
        if (surfaceTexture != surface) {
            surfaceTexture = surface
        }
    }

    /**
     * Shared animation state: reset and onSurfaceTextureDestroyed cancel and clear its timer
     * fields and flags, and isSpinning reads spinning.
     */
    inner class AnimationState {
        var spinning = false
        var angle = 0f
        var timer: Timer? = null
        var timerTask: TimerTask? = null
        var onEndListener: ((Float) -> Unit)? = null
        var destroyed = false
        var isStopping = false
    }

    data class RotationState(var degrees: Float)
}
