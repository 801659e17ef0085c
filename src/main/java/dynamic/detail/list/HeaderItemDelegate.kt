/*
 * Draws a Header item as an image with an optional title and subtitle over a title background. A
 * bind happens only when the holder's last bound Header differs from the new one. The background
 * shows only when at least one of the two texts is present.
 */
package dynamic.detail.list

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.adapter.TypeDelegate
import app.article.list.ViewInflater
import app.dynamicdetail.Header
import com.zalvolia.health.R

class HeaderItemDelegate : TypeDelegate<Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView =
            ViewInflater.inflate(
                parent,
                "parent",
                com.hangseng.gbawellness.R.layout.item_dynamic_detail_header, parent, false
            )
        return HeaderViewHolder(inflatedView)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>,
    ) {
        val holder = viewHolder as HeaderViewHolder
        val header = item as Header
        // Equal headers skip the bind, so the image is not reloaded each time the same item is
        // bound again.
        if (holder.boundItem != header) {
            holder.boundItem = header
            val view = holder.itemView
            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at its full source size.
            com.bumptech.glide.Glide.with(view).load(header.image)
                .apply(com.bumptech.glide.request.RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
                .into(view.findViewById<ImageView>(R.id.iv_img))
            val tvTitle: TextView = view.findViewById(R.id.tv_title)
            // Tracks whether any text is shown; the subtitle branch below can only turn it to
            // true.
            var hasText: Boolean
            if (TextUtils.isEmpty(header.title)) {
                tvTitle.visibility = View.GONE
                hasText = false
            } else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = header.title
                hasText = true
            }
            val tvSubTitle: TextView = view.findViewById(R.id.tv_subtitle)
            // For example, an empty title with a subtitle still sets hasText, so the background
            // stays visible.
            if (TextUtils.isEmpty(header.desc)) {
                tvSubTitle.visibility = View.GONE
            } else {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = header.desc
                hasText = true
            }

            // Hides the title background when both the title and the subtitle are empty.
            view.findViewById<View>(R.id.bg_title).visibility =
                if (hasText) View.VISIBLE else View.GONE
        }
    }

    inner class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Last header bound to this holder; null until the first bind.
         */
        var boundItem: Header? = null

    }
}
