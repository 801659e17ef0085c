/*
 * Shows an array of strings as a list, marks the row at selectedIndex as selected, and reports
 * taps with the item text and its position.
 */
package app.ui.listpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import click.bind

class ListPickerAdapter(
    val items: Array<String>,
    val onItemSelected: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 matches no row. The adapter only reads this value, so a caller that changes it must
     * request a rebind to update the highlight.
     */
    var selectedIndex = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val textView = viewHolder.itemView.findViewById<TextView>(R.id.tv_item)
        textView.text = items[index]
        textView.isSelected = (index == selectedIndex)
        // The click handler captures the item and index from this bind.
        textView.bind { view -> onItemSelected.invoke(items[index], index) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout must
        // contain a TextView with id tv_item.
        val view = LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_list_picker, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
