/*
 * Line-mode divider built on BaseItemDecoration. The Builder's dividerHeight and dividerColor
 * setters forward to size() and color(), so the base class chooses line mode with those values.
 * sectionFilter removes both the offset and the line for section rows. Builder properties should
 * be set before construction because the base reads them then, although dividerHeight and
 * sectionFilter are also read again during layout.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Thin lines between the rows of a sectioned list (the challenge history): no line under a row
 * that the section filter marks as a section edge.
 */
class StickyItemDecoration(private val builder: Builder) : BaseItemDecoration(builder) {

    private fun isSection(position: Int, parent: RecyclerView): Boolean =
        builder.sectionFilter?.isSection(position, parent) ?: false

    override fun getDividerBounds(position: Int, parent: RecyclerView, child: View): Rect {
        if (isSection(position, parent)) return Rect()
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Centres the line in the gap: for a row whose bottom is at 300, with no margin or
        // translation and dividerHeight 2, y is 301.
        val y = child.bottom + params.bottomMargin + child.translationY.toInt() + builder.dividerHeight / 2
        return Rect(parent.paddingLeft + spacing.left, y, parent.width - parent.paddingRight - spacing.right, y)
    }

    override fun getItemOffsets(rect: Rect, position: Int, parent: RecyclerView) {
        rect.set(0, 0, 0, if (isSection(position, parent)) 0 else builder.dividerHeight)
    }

    class Builder(context: Context) : BaseItemDecoration.BaseBuilder<Builder>(context) {
        var dividerHeight: Int = 0
            set(value) {
                field = value
                // Forwarding to size() makes the line stroke match the gap height.
                size(value)
            }

        var dividerColor: Int = 0
            set(value) {
                field = value
                color(value)
            }

        var sectionFilter: BaseItemDecoration.SectionFilter? = null
    }
}
