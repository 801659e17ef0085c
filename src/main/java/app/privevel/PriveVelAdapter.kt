/*
 * Lists video categories, each row holding its own horizontal list of videos, plus one trailing
 * footer row. Rows map to items by position, and the footer always sits at index items.size.
 * Callers fill items and notify the adapter themselves. Each bound category builds a fresh
 * VideoCategoryAdapter and passes the listener on, so taps on nested videos reach it.
 */
package app.privevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.PriveVelInfo
import privevel.PriveVelListener

class PriveVelAdapter(val listener: PriveVelListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<PriveVelInfo>()

    /**
     * The extra slot is the footer, so an empty list still has one row.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Position items.size is the footer (type 2) and every other position is a category row (type
     * 1). With 3 items, positions 0–2 are rows and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        items.size -> 2
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no items nothing is bound, so the footer text keeps the visibility its layout gives
        // it.
        if (items.isEmpty()) return
        if (position == items.size) {
            holder.itemView.findViewById<TextView>(R.id.tv_video_corner_bottom_text).visibility =
                View.VISIBLE
            return
        }
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.video_category_title).text =
            item.data.categoryName
        // A new nested adapter is made on every bind, replacing whatever the recycled row's
        // RecyclerView held.
        VideoCategoryAdapter(listener).also { adapter ->
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_video_category)
                ?.let { view ->
                    view.layoutManager =
                        LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                    view.adapter = adapter
                }
            adapter.items.run {
                clear()
                addAll(item.data.items)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Type 1 inflates the category layout and any other type the footer layout; both share one
     * holder class.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        (if (viewType == 1) LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_video_corner, parent, false) else LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_video_corner_bottom_text, parent, false)).run {
            PriveVelViewHolder(this)
        }

}
