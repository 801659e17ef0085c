package app.textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.ui2.TextSpanHelper

/**
 * How a bracketed tag is drawn: a rounded background of the given corner radius, followed by the
 * given spacing before the text that comes after it.
 */
class SpanStyle(val spacing: Int, val radius: Int)

/**
 * Each "[tag]" in text loses its brackets and is drawn with tagEndStyle; other text is unchanged.
 */
fun TextSpanHelper.applyStyle(text: String, tagEndStyle: SpanStyle): CharSequence =
    applySpans(text, Regex("\\[(.+?)]")) { arrayOf<Any>(TagSpan(tagEndStyle)) }

private class TagSpan(private val style: SpanStyle) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + style.radius * 2 + style.spacing).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + style.radius * 2
        val color = paint.color
        paint.alpha = 40
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), style.radius.toFloat(), style.radius.toFloat(), paint)
        paint.color = color
        canvas.drawText(text ?: "", start, end, x + style.radius, y.toFloat(), paint)
    }
}
