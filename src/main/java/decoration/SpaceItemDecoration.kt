/*
 * Provides spacing and gap fill for a list. getItemOffsets adds builder.space pixels below every
 * row except the last, and onDraw paints a rectangle into each of those gaps. The builder is read
 * on every call, so later changes to space, padding or colour take effect. The one exception is
 * the paint colour, which is fixed when the decoration is built.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels below every item but the last and fills that gap with color, inset by the
 * builder's padding.
 */
class SpaceItemDecoration(private val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder(val context: Context) {
        var space: Int = 0
        var color: Int = 0
        var padding: ItemPadding = ItemPadding(0, 0)

        fun setSpace(space: Int): Builder {
            this.space = space
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }
    }

    private val paint = Paint().apply { color = builder.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 4 items and space 8, positions 0 to 2 get 8 px below them and position 3
        // gets none.
        outRect.set(0, 0, 0, if (position < count - 1) builder.space else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colour of 0, which is fully transparent, turns drawing off while the gaps stay.
        if (builder.color == 0) return
        // Skips the last attached child by child index, not by adapter position.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect(
                (parent.paddingLeft + builder.padding.left).toFloat(),
                child.bottom.toFloat(),
                (parent.width - parent.paddingRight - builder.padding.right).toFloat(),
                (child.bottom + builder.space).toFloat(),
                paint
            )
        }
    }
}
