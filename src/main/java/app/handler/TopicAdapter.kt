/*
 * Shows topic names as clickable tags in a RecyclerView. Each row's operate icon is chosen once
 * per view holder from editable: the add icon when true, the delete icon when false. A click
 * passes the row's current position, its item and this adapter to onItemAction. Rows are read
 * straight from topics, so any caller that reorders that list, such as TopicMoveCallback, must
 * notify the adapter itself.
 */
package app.handler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R.id
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import com.hangseng.gbawellness.R
import app.article.list.ViewInflater
import click.ViewClickBinder

class TopicAdapter(val topics: List<ArticleAllTopicItem>, val editable: Boolean, val onItemAction: ((Int, ArticleAllTopicItem, TopicAdapter) -> Unit)?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val operate = itemView.findViewById<ImageView>(id.iv_operate)
        // Only the first row in non-editable mode hides its icon; every other row keeps it
        // visible.
        operate.visibility = if (!editable && position == 0) View.GONE else View.VISIBLE
        val tag = itemView.findViewById<TextView>(id.tv_tag)
        tag.text = topics[holder.adapterPosition].name
        ViewClickBinder.bindClick(itemView) {
            // Position is read again at click time because rows may have moved since binding;
            // NO_POSITION means the row is no longer laid out, and the click is dropped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) onItemAction?.invoke(current, topics[current], this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ViewInflater.inflate(parent, "parent", R.layout.item_topic_editor, parent, false)
        return TopicViewHolder(itemView, this)
    }

    class TopicViewHolder(itemView: View, adapter: TopicAdapter) : RecyclerView.ViewHolder(itemView) {
        init {
            // The icon depends only on editable, which never changes for an adapter, so it is set
            // at creation rather than on each bind.
            itemView.findViewById<ImageView>(id.iv_operate).setImageResource(
                    when (adapter.editable) {
                        true -> R.mipmap.icon_topic_add
                        false -> R.mipmap.icon_topic_delete
                    }
            )
        }
    }

}
