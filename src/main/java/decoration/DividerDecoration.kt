/*
 * Works out where each item's divider is drawn in a RecyclerView and how much room the item leaves
 * for it. getItemOffsets reserves the divider width on the item's right, or on its left in reverse
 * layout. getDividerBounds places the divider just beyond the child's horizontal margin, moved by
 * the child's translation. The width comes from getDividerSize, which prefers the size callback
 * and otherwise uses the drawable's intrinsic width; the top and bottom insets come from the
 * builder's SizeProvider, which returns zero unless replaced.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A decoration which can be used to add dividers to your RecyclerView
 *
 * @property sizeProvider will be queried for size information of the individual decorations
 */
class DividerDecoration(
    builder: Builder
) : BaseItemDecoration(builder) {

    /**
     * Read from the builder on first use, so replacing builder.sizeProvider after build but before
     * the first bounds call still takes effect.
     */
    private val sizeProvider by lazy { builder.sizeProvider }

    /**
     * Implement to provide the size of the top and bottom offset of the decoration
     *
     */
    interface SizeProvider {
        /**
         * @return space between top of the view and top of the decoration
         */
        fun getTopOffset(position: Int, parent: RecyclerView): Int

        /**
         * @return space between bottom of the view and bottom of the decoration
         */
        fun getBottomOffset(position: Int, parent: RecyclerView): Int
    }

    override fun getDividerBounds(
        position: Int,
        parent: RecyclerView,
        child: View
    ): Rect {
        val bounds = Rect(0, 0, 0, 0)
        val translationX = ViewCompat.getTranslationX(child).toInt() // for animations
        val translationY = ViewCompat.getTranslationY(child).toInt()
        val params = child.layoutParams as RecyclerView.LayoutParams

        // The vertical extent is the parent's padded height minus the provider's insets. For
        // example, paddingTop 8, top offset 4 and translationY 0 give top 12, and height 100,
        // paddingBottom 8 and bottom offset 4 give bottom 84.
        bounds.top = parent.paddingTop + sizeProvider.getTopOffset(
            position,
            parent
        ) + translationY
        bounds.bottom =
            parent.height - parent.paddingBottom - sizeProvider.getBottomOffset(
                position,
                parent
            ) + translationY

        val size = getDividerSize(position, parent)
        val reverseLayout = parent.isReverseLayout()
        // For VERTICAL the rect starts at the child's outer right edge, so right 200, rightMargin
        // 10 and size 4 give 210 to 214. In reverse layout it ends at the child's outer left edge
        // instead.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (reverseLayout) {
                bounds.right = child.left - params.leftMargin + translationX
                bounds.left = bounds.right - size
            } else {
                bounds.left = child.right + params.rightMargin + translationX
                bounds.right = bounds.left + size
            }
        } else { // horizontal
            // Integer halving, so size 5 gives an offset of 2. The rect collapses to zero width at
            // that x because right is then set equal to left.
            val half = size / 2
            if (reverseLayout) {
                bounds.left = child.left - params.leftMargin - half + translationX
            } else {
                bounds.left =
                    child.right + params.rightMargin + half + translationX
            }
            bounds.right = bounds.left
        }

        return bounds
    }

    override fun getItemOffsets(
        rect: Rect,
        position: Int,
        parent: RecyclerView,
    ) {
        if (parent.isReverseLayout()) {
            rect.set(getDividerSize(position, parent), 0, 0, 0)
        } else {
            rect.set(0, 0, getDividerSize(position, parent), 0)
        }
    }

    /**
     * Throws RuntimeException when neither callback is set, and the !! throws if the drawable
     * callback returns null.
     */
    fun getDividerSize(
        position: Int,
        parent: RecyclerView,
    ): Int {
        val sizeCb = sizeCallback
        if (sizeCb != null) {
            return sizeCb.getSize(position, parent)
        }

        val drawableCb = drawableCallback
        if (drawableCb != null) {
            return drawableCb.getDrawable(position, parent)!!.intrinsicWidth
        }

        throw RuntimeException("failed to get size")
    }

    class Builder(context: Context) : BaseItemDecoration.BaseBuilder<Builder>(context) {
        var sizeProvider: SizeProvider = ZeroSizeProvider()

        fun build(): DividerDecoration = DividerDecoration(this)

        private class ZeroSizeProvider : SizeProvider {
            override fun getTopOffset(position: Int, parent: RecyclerView): Int {
                return 0
            }

            override fun getBottomOffset(position: Int, parent: RecyclerView): Int {
                return 0
            }
        }
    }
}
