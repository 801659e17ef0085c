/*
 * List adapter that shows the descriptions of at most 20 items. A tapped row's item id goes to
 * DiscountRouter.openDiscountInformation. bindItem stores each row's position in the view's tag,
 * and onClick reads it back to find the item.
 */
package app.health.tail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import click.ViewClickBinder
import app.tail.TailOf711
import app.tails.DiscountRouter
import app.ui.adapter.BaseListAdapter
import com.zalvolia.health.R

class TailItemAdapter(val callback: DiscountRouter) : BaseListAdapter<TailOf711>(), View.OnClickListener {


    override fun onClick(v: View?) {
        val position = (v?.tag as? Int) ?: -1
        val item = getItem(position)
        callback.openDiscountInformation(item.id)
    }

    /**
     * With 35 items the count is 20; with 7 items it stays 7.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        return if (itemCount >= 20) 20 else itemCount
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(com.hangseng.gbawellness.R.layout.item_711_tail, parent, false)
    }

    override fun bindItem(viewHolder: View, position: Int) {
        val d = getItems()[position]
        // This tag must stay an Int position, because onClick casts it back to look up the item.
        viewHolder.tag = position
        val txtTail = viewHolder.findViewById<AppCompatTextView>(R.id.txt_Tail)
        txtTail.text = d.description
        // Passes this adapter, as the View.OnClickListener, to ViewClickBinder.bind for the row.
        ViewClickBinder.bind(viewHolder, this)
    }
}
