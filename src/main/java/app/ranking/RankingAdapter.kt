/*
 * Shows friend ranking entries followed by one trailing link row. The extra count slot at position
 * items.size gets view type 0 and the link layout. Every other position gets type 1 and a user
 * row. bindItem fills user rows only, setting rank, name, challenge days, steps, avatar and a
 * divider. The link row gets its text and click binding once, when its view is created.
 */
package app.ranking

import click.ViewClickBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.eshop.click.ViewClickHandler
import app.friend.FriendBoardItem
import app.profile.avatar.AvatarIcons
import app.ranking2.RankingRouter
import app.ui.adapter.BaseListAdapter
import app.ui2.TextViewBinder
import ui.RichTextFormatter
import com.zalvolia.health.R
import java.text.MessageFormat

class RankingAdapter(  private val iconProvider: AvatarIcons,  val listener: RankingRouter?): BaseListAdapter<FriendBoardItem>(null) {

    // 好友排行榜数据集: the adapter's items

    override fun getItemCount(): Int {
        // The extra slot is the link row, so five friends give six rows and an empty list still
        // shows the link.
        return items.size + 1
    }

    override fun getItemViewType(position: Int) = if (position == items.size) 0 else 1

    override fun bindItem(view: View, position: Int) {
        // This check skips the link row, whose content is set in createItemView and not on bind.
        if (position < items.size) {
            val item = items[position]
            view.findViewById<TextView>(R.id.txt_num).run {
                // The rank is 1-based from the position, so position 0 shows 1.
                text = "${position + 1}"
                // Positions 0 to 2 (the top three) use default_green; all later ranks use
                // text_color_4.
                setTextColor(
                    if (position < 3)
                        ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.default_green)
                    else ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.text_color_4)
                )
            }
            view.findViewById<TextView>(R.id.txt_name).text = item.nickname
            view.findViewById<TextView>(R.id.txt_tag).text =
                MessageFormat.format(view.context.getString(com.hangseng.gbawellness.R.string.challengeForNDays), item.continueDays)
            // A null or negative step count is shown as 0, while 0 and above appear unchanged.
            view.findViewById<TextView>(R.id.txt_stepsValue).text = "${item.actualTotalSteps?.takeIf { it >= 0 } ?: 0}"
            view.findViewById<ImageView>(R.id.img_icon).setImageResource(iconProvider.getAvatarIcon(item.avatar))
            // The last friend's divider is hidden with INVISIBLE, so it keeps its layout space.
            view.findViewById<View>(R.id.bottomLine).visibility = if(position == items.size -1 ) View.INVISIBLE else View.VISIBLE
        }

    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return if (viewType == 1) LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_ranking_user, parent, false)
        else LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_ranking_link_to_friends, parent, false)
            .apply {
                TextViewBinder.applyText(
                    findViewById<TextView>(R.id.txt_link),
                    RichTextFormatter.format(context.getString(com.hangseng.gbawellness.R.string.addMoreContactsFriends))
                )
                ViewClickBinder.bind(this, ViewClickHandler(this@RankingAdapter))

            }
    }
}
