/*
 * Spaces the items of a GridLayoutManager so that every column ends up the same width, then paints
 * the spacing gaps in one solid color. getItemOffsets works out each item's left and right share
 * from its column, adds top and bottom space depending on includeEdge, and stores the span count.
 * onDrawOver reads that stored count and fills four strips around each visible child. It draws
 * nothing until getItemOffsets has recorded a nonzero span count.
 */
package app.common.api

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean,
    color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child's decorated bounds in onDrawOver.
     */
    private val bounds: Rect by lazy { Rect() }
    private val dividerPaint: Paint by lazy { Paint() }
    /**
     * Written by getItemOffsets. It stays zero until a GridLayoutManager is seen, and onDrawOver
     * skips drawing while it is zero.
     */
    private var spanCount: Int = 0

    init {
        // Setting the color here forces the lazy paint to be created at construction.
        dividerPaint.setColor(color)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.getLayoutManager()
        if (layoutManager != null && layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager
            spanCount = gridLayoutManager.spanCount
            // Guards the modulo and the divisions below against a zero span count.
            if (spanCount != 0) {
                val position = parent.getChildAdapterPosition(view)
                // Example: adapter position 7 with 3 spans gives column 1.
                val column = position % spanCount
                if (includeEdge) {
                    // Example with spacing 30 and 3 spans: column 0 gets left 30 and right 10,
                    // column 1 gets 20 and 20, and column 2 gets 10 and 30. Outer edges get 30,
                    // and adjacent columns add up to 30. Integer division truncates.
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = (column + 1) * spacing / spanCount
                    // Only the first row gets top space, and every item gets bottom space.
                    if (position < spanCount) {
                        outRect.top = spacing
                    }
                    outRect.bottom = spacing
                } else {
                    // Example with spacing 30 and 3 spans: the columns get left 0, 10, 20 and
                    // right 20, 10, 0, so outer edges stay flush and inner gaps sum to 30.
                    outRect.left = column * spacing / spanCount
                    outRect.right = spacing - (column + 1) * spacing / spanCount
                    // Every row after the first gets top space, and no item gets bottom space.
                    if (position >= spanCount) {
                        outRect.top = spacing
                    }
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (spanCount == 0) return

        canvas.save()

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Rounded translation is added so the strips follow children that are being moved or
            // animated.
            val left = (Math.round(child.translationX)) + bounds.left
            val top = (Math.round(child.translationY)) + bounds.top
            val right = (Math.round(child.translationX)) + bounds.right

            // left
            canvas.drawRect(
                left.toFloat(),
                top.toFloat(),
                (child.left + Math.round(child.translationX)).toFloat(),
                (bounds.bottom + Math.round(child.translationY)).toFloat(),
                dividerPaint
            )

            // top
            canvas.drawRect(
                (child.left + Math.round(child.translationX)).toFloat(),
                (bounds.top + Math.round(child.translationY)).toFloat(),
                (child.right + Math.round(child.translationX)).toFloat(),
                (child.top + Math.round(child.translationY)).toFloat(),
                dividerPaint
            )
            // bottom
            canvas.drawRect(
                (child.left + Math.round(child.translationX)).toFloat(),
                (child.bottom + Math.round(child.translationY)).toFloat(),
                (child.right + Math.round(child.translationX)).toFloat(),
                (bounds.bottom + Math.round(child.translationY)).toFloat(),
                dividerPaint
            )

            // right; the last item of an incomplete row only gets one spacing width
            val anchorLeft = child.right + Math.round(child.translationX)
            val anchorTop = top
            // Example: with 3 spans and 7 visible children, child index 6 gives 7 % 3 != 0, so its
            // strip ends spacing pixels past the child instead of at the decorated right edge.
            val anchorRight = if (i != childCount - 1 || (i + 1) % spanCount == 0) right else anchorLeft + spacing
            val anchorBottom = bounds.bottom + Math.round(child.translationY)
            canvas.drawRect(
                anchorLeft.toFloat(),
                anchorTop.toFloat(),
                anchorRight.toFloat(),
                anchorBottom.toFloat(),
                dividerPaint
            )
        }

        canvas.restore()
    }
}
