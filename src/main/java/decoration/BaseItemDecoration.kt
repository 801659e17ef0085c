/*
 * Shared divider logic for RecyclerView lists. A subclass such as StickyItemDecoration extends
 * BaseBuilder to collect size, colour, drawable, spacing and last-item settings. It passes that
 * builder to the constructor and implements where a divider sits and how much room each row gets.
 * The base class fixes the drawing mode once in init, filters out unbound children and the last
 * item before calling the subclass, and then paints either a drawable or a stroked line. The base
 * reads the builder only while it is being constructed, so the builder must be configured first.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list dividers. A divider set from a drawable fills its bounds with the drawable
 * (orientation VERTICAL); otherwise a line of the builder's colour is drawn along the bounds with
 * the divider size as stroke width (orientation HORIZONTAL). The last item gets no divider.
 */
abstract class BaseItemDecoration(builder: BaseBuilder<*>) : RecyclerView.ItemDecoration() {

    /**
     * Per-position stroke width in pixels; in drawable mode it may be kept, but onDraw never reads
     * it.
     */
    interface SizeCallback {
        fun getSize(position: Int, parent: RecyclerView): Int
    }

    /**
     * Per-position drawable; init builds one that returns the same divider drawable for every
     * position.
     */
    interface DrawableCallback {
        fun getDrawable(position: Int, parent: RecyclerView): Drawable?
    }

    /**
     * Per-position line colour, read only in line mode.
     */
    interface ColorCallback {
        fun getColor(position: Int, parent: RecyclerView): Int
    }

    /**
     * Lets StickyItemDecoration mark rows that get no divider; this base class never calls it.
     */
    interface SectionFilter {
        fun isSection(position: Int, view: RecyclerView): Boolean
    }

    /**
     * When set on the builder, replaces the default last-item test, which is position equal to
     * itemCount minus 1.
     */
    interface ItemChecker {
        fun isLastItem(position: Int, parent: RecyclerView): Boolean
    }

    /**
     * Not the list's scroll direction: VERTICAL here means drawable mode and HORIZONTAL means line
     * mode, chosen by whether the builder has a divider.
     */
    protected val orientation: Int
    protected val sizeCallback: SizeCallback?
    protected val drawableCallback: DrawableCallback?
    protected val colorCallback: ColorCallback?
    protected val spacing: SpacingProvider = builder.spacing
    private val lastItemChecker: ItemChecker? = builder.lastItemChecker
    /**
     * Shared by every line drawn in onDraw; its colour and stroke width are reset for each row.
     */
    private val paint = Paint()

    init {
        val divider = builder.divider
        if (divider != null) {
            orientation = LinearLayoutManager.VERTICAL
            drawableCallback = object : DrawableCallback {
                override fun getDrawable(position: Int, parent: RecyclerView): Drawable? = divider.drawable
            }
            sizeCallback = builder.sizeCallback
            colorCallback = null
        } else {
            orientation = LinearLayoutManager.HORIZONTAL
            drawableCallback = null
            sizeCallback = builder.sizeCallback ?: ConstantSize(DEFAULT_SIZE)
            colorCallback = builder.colorCallback ?: ConstantColor(Color.GRAY)
        }
    }

    abstract fun getDividerBounds(position: Int, parent: RecyclerView, child: View): Rect

    abstract override fun getItemOffsets(rect: Rect, position: Int, parent: RecyclerView)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there is nothing to draw.
        val itemCount = parent.adapter?.itemCount ?: return
        // Holds the position of the last row handled, so a child whose adapter position goes
        // backwards (forwards in reverse layout) is skipped; the start value of -1 or
        // Int.MAX_VALUE always lets the first child through.
        var lastChildPosition = if (parent.isReverseLayout()) Int.MAX_VALUE else -1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || (if (parent.isReverseLayout()) position > lastChildPosition else position < lastChildPosition)) continue
            lastChildPosition = position
            // The last item gets no divider, matching the zero offset getItemOffsets gives it.
            if (isLastItem(position, itemCount, parent)) continue
            val bounds = getDividerBounds(position, parent, child)
            if (orientation == LinearLayoutManager.VERTICAL) {
                // A null drawable skips this row without drawing.
                val drawable = drawableCallback?.getDrawable(position, parent) ?: continue
                drawable.bounds = bounds
                drawable.draw(c)
            } else {
                // init sets both callbacks whenever orientation is HORIZONTAL, and they are vals,
                // so these non-null assertions hold.
                paint.color = colorCallback!!.getColor(position, parent)
                paint.strokeWidth = sizeCallback!!.getSize(position, parent).toFloat()
                // The bounds are drawn as a line from their top-left to their bottom-right corner;
                // StickyItemDecoration gives top equal to bottom, which makes the line horizontal.
                c.drawLine(
                    bounds.left.toFloat(), bounds.top.toFloat(),
                    bounds.right.toFloat(), bounds.bottom.toFloat(), paint
                )
            }
        }
    }

    /**
     * The override RecyclerView calls: unbound rows and the last row get zero offsets, and every
     * other row is passed to the subclass's position-based overload.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || isLastItem(position, itemCount, parent)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        getItemOffsets(outRect, position, parent)
    }

    /**
     * A checker, when present, fully replaces the count test. Example: with 5 items and no
     * checker, only position 4 is last.
     */
    private fun isLastItem(position: Int, itemCount: Int, parent: RecyclerView): Boolean =
        lastItemChecker?.isLastItem(position, parent) ?: (position == itemCount - 1)

    /**
     * Layout managers other than LinearLayoutManager count as not reversed.
     */
    protected fun RecyclerView.isReverseLayout(): Boolean =
        (layoutManager as? LinearLayoutManager)?.reverseLayout ?: false

    private class ConstantSize(private val size: Int) : SizeCallback {
        override fun getSize(position: Int, parent: RecyclerView): Int = size
    }

    private class ConstantColor(private val color: Int) : ColorCallback {
        override fun getColor(position: Int, parent: RecyclerView): Int = color
    }

    /**
     * Self-typed, so chained calls on a subclass builder keep the subclass type; the unchecked
     * casts rely on each subclass passing itself as T.
     */
    @Suppress("UNCHECKED_CAST")
    open class BaseBuilder<T : BaseBuilder<T>>(val context: Context) {
        var sizeCallback: SizeCallback? = null
        var colorCallback: ColorCallback? = null
        var divider: DrawableDivider? = null
        var spacing: SpacingProvider = SpacingProvider()
        var lastItemChecker: ItemChecker? = null

        fun size(size: Int): T {
            sizeCallback = ConstantSize(size)
            return this as T
        }

        fun setHeight(height: Int): T = size(height)

        /**
         * This overload sets the stroke size through size(); only the SpacingProvider overload
         * changes the left and right insets.
         */
        fun setSpacing(size: Int): T = size(size)

        fun setSpacing(spacing: SpacingProvider): T {
            this.spacing = spacing
            return this as T
        }

        fun color(color: Int): T {
            colorCallback = ConstantColor(color)
            return this as T
        }

        fun setColor(color: Int): T = color(color)

        fun setLastItemChecker(checker: ItemChecker): T {
            lastItemChecker = checker
            return this as T
        }
    }

    companion object {
        /**
         * Line width in pixels used when line mode has no size callback.
         */
        private const val DEFAULT_SIZE = 2
    }
}

/** Insets of a divider from the list's left and right edges, in pixels. */
class SpacingProvider(val left: Int = 0, val right: Int = 0)

/** A divider drawn with a drawable; its intrinsic size is used when no size is set. */
class DrawableDivider(val drawable: Drawable?)
