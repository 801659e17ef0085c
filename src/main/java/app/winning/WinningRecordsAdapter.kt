/*
 * List delegate that claims WinningRecordsItem entries in a MultiTypeAdapter. It inflates the
 * record row and fills in the prize name and a formatted time.
 */
package app.winning

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import app.ui2.Utils
import app.article.list.ViewInflater
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsItem

class WinningRecordsAdapter : BaseTypeDelegate<Any>() {
    /**
     * Only WinningRecordsItem rows use this delegate; the adapter picks another delegate for any
     * other item type.
     */
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is WinningRecordsItem
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>
    ) {
        // This cast holds because isForViewType admitted only WinningRecordsItem.
        val data = item as WinningRecordsItem
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.prizeName
        // createTime is multiplied by 1000 before formatting, so 90 becomes 90000. The pattern
        // comes from the year_month_day_time_formatter string resource.
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = Utils.formatTime(
            data.createTime * 1000,
            holder.itemView.context.getString(com.hangseng.gbawellness.R.string.year_month_day_time_formatter)
        )
    }

    /**
     * Each call inflates item_winning_record against the parent and wraps the result in the plain
     * ViewHolder below.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            ViewInflater.inflate(
                parent,
                "parent",
                com.hangseng.gbawellness.R.layout.item_winning_record,
                parent,
                false
            )
        )

    /**
     * Holds no cached views, so binding looks up tv_name and tv_date on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
