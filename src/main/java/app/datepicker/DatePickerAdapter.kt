/*
 * RecyclerView adapter showing one text row per string in items for a date picker list. Each row
 * inflates item_date_picker from the app resources and writes its string into the tv_text
 * TextView; the view holder keeps no state of its own.
 */
package app.datepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalvolia.health.R
import com.hangseng.gbawellness.R as AppR

class DatePickerAdapter(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position: Int) {
        // The modulo wraps position into the list; because getItemCount equals items.size, an
        // empty list binds nothing and never divides by zero.
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = items[position % items.size]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(AppR.layout.item_date_picker, parent, false)
        return DatePickerViewHolder(view)
    }

    class DatePickerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
