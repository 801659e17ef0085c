/*
 * RecyclerView adapter that shows one row per TierStrategyItem, inflating each row from
 * item_tier_strategy_right and writing its content into tv_right. The list is fixed at
 * construction, so the row count is always its size.
 */
package app.tier.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyItem

class TierStrategyAdapter(
    private val items: List<TierStrategyItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tier_strategy_right, parent, false)
        return ContentHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The TextView is looked up on every bind, since ContentHolder keeps no view references.
        holder.itemView.findViewById<TextView>(R.id.tv_right).text = item.content
    }

    private class ContentHolder(view: View) : RecyclerView.ViewHolder(view)
}
