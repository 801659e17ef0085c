/*
 * Adds group labels to a list. labelStartsAt decides, for each adapter position, whether the row
 * opens a new group, and returns that group's label. getItemOffsets reserves labelHeight above
 * such rows, and onDraw paints a grey strip with the label into that space. Until labelFormatter
 * is set, no offsets or labels are produced, and rows whose label is null never get a header.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.Utils

/**
 * Puts a label row above each item whose label differs from the item before it, so a list of
 * days is grouped under its month.
 */
class StepDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var labelFormatter: StepLabelFormatter? = null

    private val labelHeight = Utils.dpToPx(context, 32f)

    private val labelPadding = Utils.dpToPxFloat(context, 15f)

    private val backgroundPaint = Paint().apply { color = Color.parseColor("#F3F3F4") }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9E9C9E")
        textSize = Utils.dpToPxFloat(context, 13f)
    }

    private fun labelStartsAt(position: Int): String? {
        val formatter = labelFormatter ?: return null
        if (position == RecyclerView.NO_POSITION) return null
        val label = formatter.labelOf(position) ?: return null
        // Example: labels May, May, June give headers at positions 0 and 2; a null label on the
        // previous row never matches, so the row after it starts a new group.
        return if (position == 0 || formatter.labelOf(position - 1) != label) label else null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (labelStartsAt(parent.getChildAdapterPosition(view)) != null) labelHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val label = labelStartsAt(parent.getChildAdapterPosition(child)) ?: continue
            val bottom = child.top.toFloat()
            val top = bottom - labelHeight
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), bottom, backgroundPaint)
            // Since ascent is negative, the text's vertical midpoint lands at the centre of the
            // strip.
            val baseline = top + (labelHeight - textPaint.descent() - textPaint.ascent()) / 2
            c.drawText(label, parent.paddingLeft + labelPadding, baseline, textPaint)
        }
    }
}
