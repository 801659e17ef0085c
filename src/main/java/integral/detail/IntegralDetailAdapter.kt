/*
 * Shows a fixed list of IntegralDetailItem rows in a RecyclerView, one inflated row per holder.
 * Each bind sets copy text, a formatted creation time and the integral value. The holder finds its
 * three text views lazily on first use and keeps them.
 */
package integral.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailItem
import com.hangseng.gbawellness.R
import app.ui2.Utils

/**
 * The list is kept as passed in; nothing here notifies the adapter when it changes.
 */
class IntegralDetailAdapter(private val items : List<IntegralDetailItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_integral_list, parent, false)
        return IntegralViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // onCreateViewHolder only returns IntegralViewHolder, so this check passes for every row.
        if (holder is IntegralViewHolder) {
            with(holder.itemView.context){
                holder.nameView.text = item.copyWriting
                // createTime is multiplied by 1000 before formatting, e.g. 1,600,000,000 becomes
                // 1,600,000,000,000.
                holder.timeView.text = Utils.formatTime(
                    item.createTime*1000,
                    getString(R.string.year_month_day_time_formatter)
                )
                holder.integralView.text = item.integral
            }
        }
    }

    inner class IntegralViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Each lookup runs once per holder and is then reused across binds.
         */
        val nameView : TextView by lazy { itemView.findViewById<TextView>(com.zalvolia.health.R.id.tv_name) }
        val timeView : TextView by lazy { itemView.findViewById<TextView>(com.zalvolia.health.R.id.tv_time) }
        val integralView : TextView by lazy { itemView.findViewById<TextView>(com.zalvolia.health.R.id.tv_integral) }
    }
}
