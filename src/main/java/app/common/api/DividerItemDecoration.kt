/*
 * Reserves dividerHeight pixels below every item but the last and paints the divider drawable into
 * the gap under each visible child. getItemOffsets caches the adapter count in itemCount, and that
 * cached count decides which position is last.
 */
package app.common.api

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val divider: Drawable,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Zero until the first getItemOffsets call.
     */
    private var itemCount: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The count is cached and read again whenever the adapter's count differs from it.
        if (itemCount != parent.adapter!!.itemCount) {
            itemCount = parent.adapter!!.itemCount
        }

        val layoutParams = view.layoutParams
        // Items whose viewLayoutPosition + 1 reaches the cached count get no bottom space.
        val isLastItem = (layoutParams as RecyclerView.LayoutParams).viewLayoutPosition + 1 >= itemCount
        // Example: with 5 items, position 4 gives 4 + 1 >= 5 and gets no bottom offset, while
        // positions 0 to 3 get dividerHeight.
        if (isLastItem) {
            outRect.bottom = 0
        } else {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val bounds = Rect(0, 0, 0, 0)

            // The strip starts at the child's bottom edge, runs dividerHeight pixels down and
            // spans the child's width, so it fills the offset reserved in getItemOffsets.
            bounds.top = child.bottom
            bounds.bottom = bounds.top + dividerHeight
            bounds.left = child.left
            bounds.right = child.right
            // One Drawable is re-bounded and drawn for each child in turn, so each draw must
            // follow its own bounds assignment.
            divider.bounds = bounds
            divider.draw(c)

            if (i == 0) {
                val bounds2 = Rect(0, 0, 0, 0)
                bounds2.top = child.top
                bounds2.bottom = bounds2.top - dividerHeight
                bounds2.left = child.left
                bounds2.right = child.right
                divider.bounds = bounds2
                divider.draw(c)
            }
        }
    }
}
