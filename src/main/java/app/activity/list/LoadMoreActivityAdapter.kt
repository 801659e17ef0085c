/*
 * Challenge list whose items may include a marker entry for loading more. The view type drives
 * both which layout createItemView inflates and which branch bindItem takes. Challenge rows bind
 * name, description, days remaining, cover and a click handler, while the marker row gets only a
 * load-more click handler.
 */
package app.activity.list

import activity.list.ChallengeRouter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.article.list.ClickDispatcher
import app.challenge2.ChallengeInfo
import app.listeners.LoadMoreClickDispatcher
import app.ui.adapter.BaseListAdapter
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.zalvolia.health.R
import click.click
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.MessageFormat
import com.hangseng.gbawellness.R as AppR

class LoadMoreActivityAdapter(val presenter: ChallengeRouter) : BaseListAdapter<ChallengeInfo>() {
    // An entry with challenge id -1 stands for the "load more" row
    override fun getItemViewType(position: Int): Int {
        // Only an exact -1 gives type 1; any other id, negatives included, is treated as a
        // challenge row.
        return if (items[position].challengeId == -1) 1 else 0
    }

    override fun bindItem(itemView: View, position: Int) {
        // The type is recomputed from the item here, so the row is bound to match its inflated
        // layout only while the item at this position keeps the same kind.
        if (getItemViewType(position) == 0) {
            val item = items[position]
            itemView.findViewById<TextView>(R.id.txt_name).text = item.name
            itemView.findViewById<TextView>(R.id.txt_des).text = item.description
            // Unlike ActivityAdapter there is no finished-state branch: the label always shows
            // days remaining and its styling is left untouched.
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).text =
                    MessageFormat.format(context.getString(AppR.string.n_days_remaining), item.remainDay)
            itemView.findViewById<ImageView>(R.id.img_poster).also {
                Glide.with(context).load(item.coverImageLocation)
                    .transform(RoundedCorners(10))
                    .into(it)
            }
            itemView.click(ClickDispatcher(item, this))
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).visibility =
                    when {
                        item.isNotStart -> View.GONE
                        else -> View.VISIBLE
                    }
        } else {
            // The marker row binds no item data; only the click handler built from this adapter is
            // attached.
            itemView.click(LoadMoreClickDispatcher(this))
        }
    }

    override fun createItemView(viewGroup: ViewGroup, vieType: Int): View {
        if (vieType == 1) {
            return LayoutInflater.from(viewGroup.context)
                    .inflate(AppR.layout.item_activity_load_more, viewGroup, false)
                    .apply {
                        findViewById<TextView>(R.id.loadMore).apply {
                            // Underlining is applied once at inflation to the text the layout
                            // already holds, and bindItem does not touch that text again.
                            TextViewBinder.applyText(this, Utils.setUnderlineText(this.text.toString()))
                        }
                    }

        } else {
            return LayoutInflater.from(viewGroup.context)
                    .inflate(AppR.layout.item_activity, viewGroup, false)
        }
    }
}
