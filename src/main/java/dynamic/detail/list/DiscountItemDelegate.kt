/*
 * Draws a DynamicDiscountInfo as a card with an optional rich-text description, an optional
 * flow-chart image and a nested list of its buttons. Each DiscountViewHolder owns a lazily built
 * MultiTypeAdapter of button delegates that share this delegate's onClick. All nested lists
 * created by one DiscountItemDelegate share a single RecycledViewPool. A bind rewrites the views
 * only when the item differs from the one last bound to that holder.
 */
package dynamic.detail.list

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.adapter.TypeDelegate
import app.article.list.ViewInflater
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import com.zalvolia.retrofit_data.entity.resposne.DynamicDiscountInfo
import decoration.DividerDecoration

class DiscountItemDelegate(
    onClick: (DynamicDetailButton) -> Unit,
) : TypeDelegate<Any, RecyclerView.ViewHolder>() {

    val onClick: (DynamicDetailButton) -> Unit = onClick

    /**
     * One pool per delegate instance, handed to every nested button list, so button views that
     * scroll out of one card can be reused by another.
     */
    val recycledPool: Lazy<RecyclerView.RecycledViewPool> =
        lazy { RecyclerView.RecycledViewPool() }

    override fun isForViewType(item: Any, position: Int) = item is DynamicDiscountInfo

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView =
            ViewInflater.inflate(
                parent,
                "parent",
                com.hangseng.gbawellness.R.layout.item_dynamic_detail_content,
                parent,
                false
            )
        return DiscountViewHolder(inflatedView)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>,
    ) {
        val holder = viewHolder as DiscountViewHolder
        val info = item as DynamicDiscountInfo
        // Compares with equals against the item last bound to this holder. An equal item leaves
        // the views untouched, which skips reloading the image and resetting the button list.
        // Payloads are not used.
        if(info != holder.boundInfo) {
            holder.boundInfo = info
            val view = holder.itemView
            val contentVisibility: Int
            // A null or empty description hides the text view, and contentVisibility records the
            // result for the guide line below.
            if (TextUtils.isEmpty(info.descSpan)) {
                view.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
                contentVisibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                TextViewBinder.applyText(view.findViewById<TextView>(R.id.tv_content), info.descSpan ?: "")
                contentVisibility = View.VISIBLE
            }
            // The guide line needs either the text or the flow chart above it
            val lineVisibility: Int
            // Without a flow chart the guide line follows the description: an empty link with an
            // empty description gives GONE, and an empty link with text gives VISIBLE.
            if (TextUtils.isEmpty(info.flowChartLink)) {
                view.findViewById<ImageView>(R.id.iv_flow).visibility = View.GONE
                lineVisibility = contentVisibility
            } else {
                view.findViewById<ImageView>(R.id.iv_flow).visibility = View.VISIBLE
                // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the chart loads at the image's own
                // pixel size rather than at the view's size.
                com.bumptech.glide.Glide.with(view).load(info.flowChartLink)
                    .apply(com.bumptech.glide.request.RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
                    .into(view.findViewById<ImageView>(R.id.iv_flow))
                lineVisibility = View.VISIBLE
            }
            // Reads the lazy adapter, which init has already created, and replaces its items with
            // this card's buttons.
            holder.buttonAdapter.value.updateItems(info.buttons)
            // The guide line shows only when there are buttons and something above them. For
            // example, buttons with only a flow chart give VISIBLE, buttons with neither text nor
            // chart give GONE, and no buttons always give GONE.
            view.findViewById<View>(R.id.guide_line).visibility =
                if (info.buttons.isNotEmpty()) lineVisibility else View.GONE
        }
    }

    inner class DiscountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var boundInfo: DynamicDiscountInfo? = null
        /**
         * Each style maps to one delegate: PrimaryButtonDelegate with 1 claims style 2,
         * SecondaryButtonDelegate claims style 1, and PrimaryButtonDelegate with 0 claims style 3.
         * A button with any other style matches none of them.
         */
        val buttonAdapter: Lazy<MultiTypeAdapter> = lazy {
            MultiTypeAdapter().apply {
                addDelegate(PrimaryButtonDelegate(onClick, 1))
                addDelegate(SecondaryButtonDelegate(onClick))
                addDelegate(PrimaryButtonDelegate(onClick, 0))
            }
        }

        /**
         * Sets up the nested button list once per holder: a LinearLayoutManager, the adapter
         * above, a transparent 15 dp divider decoration between buttons, and the delegate's shared
         * view pool.
         */
        init {
            view.findViewById<RecyclerView>(R.id.rv_btn).apply {
                layoutManager = LinearLayoutManager(
                    context
                )

                adapter = buttonAdapter.value

                val builder = DividerDecoration.Builder(context)
                builder.size(
                    Utils.dpToPx(
                        context,
                        15f
                    )
                )
                builder.color(Color.TRANSPARENT)
                addItemDecoration(DividerDecoration(builder))

                setRecycledViewPool(recycledPool.value)
            }
        }
    }
}
