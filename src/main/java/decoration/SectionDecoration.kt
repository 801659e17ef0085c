/*
 * Draws grouped-list headers in two passes. getItemOffsets reserves headerHeight pixels above each
 * row that starts a section, and onDraw fills that strip with a light background and the section
 * name. Both passes use isSectionStart, which compares the provider's names for a row and the row
 * before it. The provider should therefore be set before layout, so that the offsets and the
 * drawing agree.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a header line with the section name above the first row of each section of a vertical
 * list; without a name provider it adds nothing.
 */
class SectionDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var nameProvider: SectionNameProvider? = null

    private val density = context.resources.displayMetrics.density
    /**
     * Sizes scale with screen density: at density 2 the header is 56 px tall and the text inset is
     * 32 px.
     */
    private val headerHeight = (28 * density).toInt()
    private val padding = 16 * density
    private val backgroundPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 13 * density
    }

    private fun isSectionStart(position: Int): Boolean {
        val provider = nameProvider ?: return false
        // Position 0 always starts a section; any other position starts one when its name differs
        // from the previous row's name.
        return position == 0 || provider.getSectionName(position) != provider.getSectionName(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position != RecyclerView.NO_POSITION && isSectionStart(position)) headerHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val provider = nameProvider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !isSectionStart(position)) continue
            val bottom = child.top.toFloat()
            val top = bottom - headerHeight
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), bottom, backgroundPaint)
            // Since ascent is negative, this places the text's vertical midpoint at top plus half
            // of headerHeight.
            val baseline = top + (headerHeight - textPaint.descent() - textPaint.ascent()) / 2
            c.drawText(provider.getSectionName(position), parent.paddingLeft + padding, baseline, textPaint)
        }
    }
}
