/*
 * Shows message-center entries as rows, each with a title converted from HTML, and reports taps
 * back to the owner. Callers fill items and set itemClickListener. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder fills the title and wires the click for the entry at that
 * position.
 */
package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickBinder
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo

class MessageCenterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The adapter never notifies itself when this list changes, so callers must notify it after
     * editing.
     */
    val items = mutableListOf<MessageCenterInfo>()
    var itemClickListener: ((item:MessageCenterInfo,position:Int)->Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val title = Utils.html2Text(item.title)
        title.trimmed = true;
        holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = ""
        holder.itemView.findViewById<AppCompatTextView>(R.id.title).apply{
            TextViewBinder.applyText(this, title)
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.title)?.let { view ->
            ViewClickBinder.bindClick(view) {
                // adapterPosition is read when the tap happens rather than at bind time, so it
                // follows later moves. It is NO_POSITION (-1) if the row is no longer bound.
                itemClickListener?.invoke(item,holder.adapterPosition)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_message_center_test, parent, false)
        return MessageViewHolder(view)
    }
}
