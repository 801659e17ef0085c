/*
 * Binds challenge entries to list rows showing name, description, a rounded cover image and a
 * status label. The label's text and look come from one if-expression whose branches restyle the
 * view and return the string. The label is hidden for challenges that have not started. Tapping
 * the row goes to a click handler built from the item and this adapter.
 */
package app.activity.list

import activity.list.ChallengeRouter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.article.list.ClickDispatcher
import app.challenge2.ChallengeInfo
import app.ui.adapter.BaseListAdapter
import com.zalvolia.health.R
import click.click
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.MessageFormat
import com.hangseng.gbawellness.R as AppR

class ActivityAdapter(val presenter: ChallengeRouter) : BaseListAdapter<ChallengeInfo>() {

    override fun bindItem(itemView: View, position: Int) {
        val item = items[position]
        itemView.findViewById<TextView>(R.id.txt_name).text = item.name
        itemView.findViewById<TextView>(R.id.txt_des).text = item.description
        // Colour and background are set in both branches on every bind because rows are recycled,
        // so a finished style is not carried over to an open challenge; each branch's last
        // expression becomes the label text.
        itemView.findViewById<TextView>(R.id.txt_daysRemaining).text = if (item.isOver) {
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).setTextColor(ContextCompat.getColor(context, AppR.color.text_color_4))
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).setBackgroundResource(AppR.drawable.activity_item_time_round_bg)
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).setCompoundDrawables(null, null, null, null)
            context.getString(AppR.string.isDone)
        } else {
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).setTextColor(ContextCompat.getColor(context, AppR.color.default_green))
            itemView.findViewById<TextView>(R.id.txt_daysRemaining).setBackgroundResource(AppR.drawable.green_line_round_bg)
            // MessageFormat fills any {0} in the pattern with remainDay and formats numbers by
            // locale, so 1200 shows as 1,200 in an English locale.
            MessageFormat.format(context.getString(AppR.string.n_days_remaining), item.remainDay)
        }
        itemView.findViewById<ImageView>(R.id.img_poster).also {
            Glide.with(context).load(item.coverImageLocation)
                .transform(RoundedCorners(10))
                .into(it)
        }

        itemView.click(ClickDispatcher(item, this))
        // Visibility is set in both cases, so a recycled row hidden for an unstarted challenge is
        // shown again when bound to a started one.
        itemView.findViewById<TextView>(R.id.txt_daysRemaining).visibility =
                when {
                    item.isNotStart -> View.GONE
                    else -> View.VISIBLE
                }
    }

    override fun createItemView(viewGroup: ViewGroup, viewType: Int): View = LayoutInflater.from(viewGroup.context)
            .inflate(AppR.layout.item_activity, viewGroup, false)
}
