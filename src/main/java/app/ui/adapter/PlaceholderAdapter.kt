/*
 * Adapter that shows a fixed number of placeholder rows while real content loads. Each row is
 * inflated from layoutResId when one is given; otherwise it is an ImageView of the given height
 * showing a loading image on a rounded gray background. Nothing is ever bound, and the item count
 * ignores the (empty) item list.
 */
package app.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.hangseng.gbawellness.R
import app.ui2.Utils

class PlaceholderAdapter(
    private val height: Int,
    private val itemCount: Int,
    private val layoutResId: Int?
) : BaseListAdapter<Void>() {

    /**
     * Built once on first use and shared by every default row; getContext() only works after
     * onCreateViewHolder has set the parent.
     */
    private val backgroundLazy: Lazy<GradientDrawable> = lazy {
        val radius = Utils.dpToPxFloat(getContext(), 6f)
        val color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray3)
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // Eight values give x and y radii for the four corners, so every corner is rounded by the
        // same 6 dp.
        drawable.setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        drawable
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun bindItem(view: View, position: Int) {}

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        var itemView: View? = null
        // custom layout
        if (layoutResId != null) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            itemView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false)
        }
        // default layout
        if (itemView == null) {
            itemView = ImageView(getContext()).also { container ->
                container.scaleType = ImageView.ScaleType.CENTER_INSIDE
                container.setImageResource(R.drawable.pre_loading_image)
                // height is used directly as the layout height, with full parent width.
                container.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                container.background = backgroundLazy.value
            }
        }
        return itemView
    }
}
