/*
 * Draws a prize wheel one slice per call for ListLuckyDrawView. Each call fills and outlines a pie
 * slice, then rotates to that slice, writes up to three lines of the item name and draws the
 * item's icon. Without an icon yet, it starts an image load. The load callback stores the bitmap
 * and asks the view to refresh, so a later pass draws it. recycleBitmaps frees the bitmaps and
 * empties the list.
 */
package app.items

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.hangseng.gbawellness.R
import app.dispatch.FontLoader
import image.FragmentHelper
import luckydraw.BitmapHolder
import luckydraw.LuckyItem
import app.bridge.Y
import app.ui2.Utils.DensityHelper
import app.ui2.LocaleManager
import app.ui2.LogInfoAction

class LuckyDrawAdapter(
    val context: Context,
    val colors: Array<Int>,
    val colorHex: String?
) : ListLuckyDrawView.Adapter<LuckyItem>() {

    /**
     * Half the side of the square the icon is scaled into, so the icon spans 25dp.
     */
    val padding: Int by lazy { DensityHelper.dpToPx(context, 12.5f) }
    /**
     * Wrap width passed to the label's StaticLayout.
     */
    private val radius: Int by lazy { DensityHelper.dpToPx(context, 80f) }
    /**
     * Inset from every canvas edge for the arc's bounding rectangle.
     */
    val spacing: Float by lazy { DensityHelper.dpToPx(context, 5f).toFloat() }
    /**
     * Distance between label baselines. Ascent is negative, so ascent -28 and descent 7 give 35
     * px.
     */
    private val textLineHeight: Int by lazy {
        val fontMetrics = labelPaint.fontMetrics
        (fontMetrics.descent - fontMetrics.ascent).toInt()
    }

    /**
     * Serves only as the template copied by highlightPaint.
     */
    private val redPaint: Paint by lazy {
        val paint = Paint()
        paint.strokeWidth = 0f
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
        paint.textSize = 24f
        paint.isAntiAlias = true
        paint
    }

    private val labelPaint: TextPaint by lazy {
        val textPaint = TextPaint()
        textPaint.strokeWidth = 0f
        textPaint.strokeCap = Paint.Cap.BUTT
        // Color.parseColor throws IllegalArgumentException on a string that is not a valid color.
        textPaint.color = Color.parseColor(colorHex ?: Y.a(3880))
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = DensityHelper.spToPx(context, 10f)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.typeface = FontLoader.getFont(context, R.font.flama_semibold)
        textPaint
    }

    /**
     * Its color is reassigned for every slice in drawItem, so one paint serves all slices.
     */
    private val highlightPaint: Paint by lazy {
        val paint = Paint(redPaint)
        paint.color = Color.GREEN
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint
    }

    private val borderPaint: Paint by lazy {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DensityHelper.dpToPxFloat(context, 1f)
        paint.isAntiAlias = true
        paint
    }

    private val imagePaint: Paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        paint
    }

    /**
     * Each bitmap is recycled before its data is nulled. Afterwards the adapter holds no items
     * until it is filled again.
     */
    override fun recycleBitmaps() {
        for (i in 0 until count) {
            val luckyItem = items[i]
            if (luckyItem.data != null) {
                val bitmapHolder = luckyItem.data as BitmapHolder
                if (bitmapHolder.bitmap != null) {
                    bitmapHolder.bitmap.recycle()
                }
            }
            luckyItem.data = null
        }
        items.clear()
    }

    @SuppressLint("CheckResult")
    override fun drawItem(position: Int, canvas: Canvas, degreePerItem: Float, width: Int, height: Int) {
        val imageY     = height.toFloat() / 4.0f
        val imageX     = width.toFloat() / 2.0f
        // Baseline of the first label line: at height 800 it is 80 in English and 100 otherwise.
        val itemHeight = height.toFloat() / if (LocaleManager.isEnglish()) 10.0f else 8.0f
        val luckyItem  = items[position]
        val arcRect    = RectF(spacing, spacing, width.toFloat() - spacing, height.toFloat() - spacing)
        // With 6 items, degreePerItem is 60 and position 2 gives 120. Canvas angles start at three
        // o'clock, so subtracting 90 puts slice 0 at the top and this slice spans 30 to 90.
        val angle      = degreePerItem * position

        // Colors cycle: with 3 colors, position 4 uses colors[1]. An empty array makes the modulo
        // throw.
        highlightPaint.color = colors[position % colors.size]
        canvas.drawArc(arcRect, angle - 90f, degreePerItem, true, highlightPaint)
        canvas.drawArc(arcRect, angle - 90f, degreePerItem, true, borderPaint)
        canvas.save()
        // Rotating about the center to the slice's middle (150 in the example) makes text drawn at
        // the top center fall along the slice's bisector. The restore at the end undoes this.
        canvas.rotate(angle + degreePerItem / 2, imageX, height / 2.0f)

        val label = luckyItem.name
        val maxChars = if (LocaleManager.isEnglish()) 29 else 16
        // A 40-character name keeps its first 29 characters in English, or 16 otherwise.
        val truncatedLabel = label.substring(0, if (label.length > maxChars) maxChars else label.length)
        val staticLayout = StaticLayout.Builder.obtain(truncatedLabel, 0, truncatedLabel.length, labelPaint, radius).build()

        // at most three lines of the label are drawn
        for (i in 0 until if (3 > staticLayout.lineCount) staticLayout.lineCount else 3) {
            val lineY = itemHeight + (textLineHeight * i)
            // Each wrapped line is trimmed and drawn centered on imageX, since labelPaint aligns
            // to center.
            canvas.drawText(
                staticLayout.text.subSequence(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)).toString().trim(),
                imageX,
                lineY,
                staticLayout.paint
            )
        }

        // Draws the icon scaled into a square centered at (width/2, height/4) in the rotated
        // frame.
        if (luckyItem.data != null) {
            val bitmapHolder = luckyItem.data as BitmapHolder
            canvas.drawBitmap(
                bitmapHolder.bitmap,
                Rect(0, 0, bitmapHolder.bitmap.width, bitmapHolder.bitmap.height),
                RectF(
                    imageX - padding,
                    imageY - padding,
                    imageX + padding,
                    imageY + padding
                ),
                imagePaint
            )
        } else {
            // Storing the bitmap makes the next drawItem take the branch above.
            // refreshListener(false) requests that redraw.
            val callback: (Drawable) -> Unit = { drawable: Drawable ->
                luckyItem.data = BitmapHolder((drawable as BitmapDrawable).bitmap)
                refreshListener?.invoke(false)
            }
            // Loads skip the memory cache and never write to disk.
            val requestOptions = FragmentHelper.with(context)
                .load(luckyItem.icon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(glideException: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    val logAction = LogInfoAction("LuckyDrawAdapter", "$model fail！")
                    if ("PRO" != "PRO") {
                        logAction.invoke()
                    }
                    // Returning true tells Glide the failure is handled, so the target is not
                    // notified.
                    return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val drawable = resource
                    val logAction = LogInfoAction("LuckyDrawAdapter", model.toString() + Y.a(3897))
                    if ("PRO" != "PRO") {
                        logAction.invoke()
                    }
                    callback(drawable)
                    return true
                }
            }
            // preload fetches without a view target, so the image reaches the wheel only through
            // the listener.
            requestOptions.listener(listener).preload()
        }

        canvas.restore()
    }
}
