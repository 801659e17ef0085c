/*
 * Shows the videos of one category as cards with thumbnail, name and view count, and reports taps
 * to the listener by video id. The caller fills items before notifying. The first parent passed to
 * onCreateViewHolder is remembered, and its context is used for image loading.
 */
package app.privevel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailInfo
import privevel.PriveVelListener
import click.setOnClick
import com.bumptech.glide.Glide
import java.net.URLDecoder

class VideoCategoryAdapter(val listener: PriveVelListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<PriveVelDetailInfo>()

    private var parentView: ViewGroup? = null

    /**
     * Resolved once, on first use, from parentView, which onCreateViewHolder sets before any
     * holder can be bound.
     */
    private val context by lazy { parentView!!.context }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        // The thumbnail URL is URL-decoded as UTF-8 before loading, so "%20" becomes a space.
        Glide.with(context)
            .load(
                URLDecoder.decode(item.thumbnailUrl, "utf-8")
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_video))
        holder.itemView.findViewById<TextView>(R.id.video_title).text = item.name
        // The view count is shown as its plain number.
        holder.itemView.findViewById<TextView>(R.id.tv_view_numbers).text = item.view.toString()
        // The click handler receives this adapter and the bound item.
        // As app.article.list.ClickDispatcher's case for this adapter (that Java class waits on
        // screens outside the build): the listener opens the tapped video.
        holder.itemView.setOnClick { listener.onVideoSelected(item.id) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the first parent is kept; later parents are ignored.
        if (null == parentView) {
            parentView = parent
        }
        return LayoutInflater.from(parent.context).inflate(
            com.hangseng.gbawellness.R.layout.item_video_category_detail,
            parent,
            false,
        ).run {
            VideoCategoryViewHolder(this)
        }
    }
}
