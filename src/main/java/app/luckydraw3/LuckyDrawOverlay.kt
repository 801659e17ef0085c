/*
 * Holds the drawing state for the lucky-draw record icon and its label: the bitmap, paints, sizes,
 * text and an optional style of overrides. Most values are lazy and read style on first access, so
 * setStyle must run before iconSize, text or the bitmap are first read, or the defaults stick.
 * Callers set viewWidth, viewHeight and bottomOffset, and use rectCalculator to place the bitmap
 * at the bottom-right of a given area.
 */
package app.luckydraw3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui2.LocaleManager
import app.ui2.Utils
import com.hangseng.gbawellness.R

class LuckyDrawOverlay(context: Context) {

    internal var style: OverlayStyle? = null

    var touchListener: ((event: MotionEvent) -> Unit)? = null

    var viewWidth = 0
    var viewHeight = 0

    var visible = true

    var bottomOffset: Float = 0f
    val cornerRadius: Float by lazy {
        Utils.dpToPxFloat(context, 5f)
    }
    val padding: Int by lazy {
        Utils.dpToPx(context, 5f)
    }

    /**
     * A style width wins when one is set; otherwise the size is 100 dp. The value is fixed after
     * the first read.
     */
    val iconSize: Float by lazy {
        val style = style
        val width = style?.width

        if (style != null && width != null) {
            width
        } else {
            Utils.dpToPxFloat(context, 100f)
        }
    }

    val text: String by lazy {
        style?.text ?: context.getString(R.string.lottery_record)
    }

    @get:JvmName("bitmapValue")
    private val bitmap: Bitmap by lazy {
        // Falls back to the default record icon when no style is set.
        val id = style?.iconRes ?: R.drawable.lucky_lottery_record
        BitmapFactory.decodeResource(context.resources, id)
    }

    fun getBitmap(): Bitmap = bitmap

    fun setStyle(style: OverlayStyle) {
        this.style = style
    }

    val paint: Paint by lazy {
        val p = Paint()
        p.isAntiAlias = true
        p
    }

    private fun getIconWidth() = iconSize

    private val iconRatio: Float by lazy {
        // Scales the bitmap's height to the icon width by its aspect ratio: a 200x100 bitmap at an
        // iconSize of 100 px gives 50 px.
        val height = getIconWidth() / (bitmap.width.toFloat() / bitmap.height)
        height
    }

    val textPaint: Paint by lazy {
        val p = Paint()
        p.isAntiAlias = true
        p.color = ContextCompat.getColor(context, R.color.text_color_2)
        p.textSize = Utils.dpToPxFloat(context, 14f)
        p.textAlign = Paint.Align.CENTER
        p.isUnderlineText = true
        // Non-English locales use the default typeface. A missing custom font also falls back to
        // it through the elvis.
        p.typeface = if (LocaleManager.isEnglish()) {
            ResourcesCompat.getFont(context, R.font.flama_basic)
        } else {
            Typeface.DEFAULT
        } ?: Typeface.DEFAULT

        p
    }
    private val textHeight: Int by lazy {
        // Full line height from ascent to descent, truncated to an int.
        textPaint.fontMetrics.run {
            ((descent - ascent)).toInt()
        }
    }

    private val rect: RectF by lazy {
        RectF(
            viewWidth - getIconWidth(),
            bottomOffset - padding - iconRatio,
            viewWidth.toFloat(),
            bottomOffset - padding + textHeight
        )
    }

    data class OverlayStyle(
        val iconRes: Int,
        val text: String? = null,
        val iconOffsetStart: Int = 0,
        val iconOffsetTop: Int = 0,
        val textOffsetLeft: Int = 0,
        val textOffsetTop: Int = 0,
        val width: Float? = null,
    )

    /**
     * Gives a destination rect iconSize wide and iconRatio tall that ends at the given width and
     * height, with both edges shifted by the style's icon offsets. For example, 1080 x 1900 with
     * iconSize 100, iconRatio 50 and no style gives 980,1850 to 1080,1900. Style is read on every
     * call, but iconSize and iconRatio stay fixed after their first read.
     */
    val rectCalculator: (viewWidth: Int, viewHeight: Int) -> RectF by lazy {
        { viewWidth: Int, viewHeight: Int ->
            val style = style
            RectF(
                viewWidth - getIconWidth() + (style?.iconOffsetStart ?: 0),
                viewHeight - iconRatio + (style?.iconOffsetTop ?: 0),
                viewWidth.toFloat() + (style?.iconOffsetStart ?: 0),
                viewHeight.toFloat() + (style?.iconOffsetTop ?: 0)
            )
        }
    }
}
