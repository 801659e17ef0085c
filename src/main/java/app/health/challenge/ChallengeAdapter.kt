/*
 * Binds each ChallengeItem to one row of a daily challenge list: a reward label, its colour, a day
 * caption, a coin image and a tappable background. onBindViewHolder derives every visual from the
 * same flags (isDone, isReceived, isToday, isYesterday) and the day number, so its four when
 * blocks must stay consistent with each other. Rows are inflated as plain holders, and child views
 * are looked up by id on each bind.
 */
package app.health.challenge

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ClickDispatcher
import app.ui2.LocaleManager
import click.bindClick
import com.zalvolia.health.R.id
import com.hangseng.gbawellness.R

class ChallengeAdapter(
    val items: List<ChallengeItem>,
    val onItemClick: ((ChallengeItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView: View = holder.itemView
        val ct: Context = itemView.context
        val item = items[position]

        val tvIntegral = itemView.findViewById<TextView>(id.tv_integral)
        // Branches are checked in order: a done, unreceived item from yesterday shows the make-up
        // label, any other done, unreceived day that is not today shows expired, and items not yet
        // done show their reward, e.g. day 14 gives "+50".
        val text = when {
            item.isDone() && item.isReceived() -> ct.getString(R.string.has_received)
            item.isDone() && !item.isReceived() && item.isYesterday -> ct.getString(R.string.can_makeup)
            item.isDone() && !item.isReceived() && !item.isToday -> ct.getString(R.string.has_expired)
            item.isDone() && !item.isReceived() && item.isToday -> ct.getString(R.string.tier_coupon_can_receive)
            else -> "+" + item.rewardPoints()
        }
        tvIntegral.text = text
        tvIntegral.setTextColor(
            when {
                // Received or expired days are muted, claimable days (done, unreceived, today or
                // yesterday) are white, and everything else uses the fixed brown.
                item.isReceived() || (item.isDone() && (!item.isToday && !item.isYesterday)) -> {
                    ct.getColor(R.color.text_color_4)
                }

                item.isDone() && !item.isReceived() && (item.isToday || item.isYesterday) -> {
                    Color.WHITE
                }

                else ->
                    Color.parseColor("#9b7c56")
            }
        )

        val tvDay = itemView.findViewById<TextView>(id.tv_day)
        val textDay = when {
            item.isToday -> ct.getString(R.string.today)
            item.isYesterday -> ct.getString(R.string.yesterday)
            LocaleManager.isEnglish() -> {
                // English ordinal suffix: 1st, 2nd, 3rd, but 11th, 12th, 13th
                val lastTwoDigits = item.day % 100
                // Day 12 keeps "th" through the 11..13 check, giving "12th day", while day 22
                // gives 22 % 10 = 2 and "22nd day".
                val suffix = if (lastTwoDigits in 11..13) {
                    "th"
                } else {
                    when (lastTwoDigits % 10) {
                        1 -> "st"
                        2 -> "nd"
                        3 -> "rd"
                        else -> "th"
                    }
                }
                "${item.day}$suffix day"
            }
            else -> ct.getString(R.string.day_num, item.day)
        }
        tvDay.text = textDay
        // Marks only today's caption as selected.
        itemView.findViewById<TextView>(id.tv_day).isSelected = item.isToday

        val imageView = itemView.findViewById<ImageView>(id.iv_coin)
        // The yesterday branch comes before the gray expired branch, so a make-up day shows the
        // 10-point coin whatever its reward.
        val resId = when {
            item.isReceived() -> R.mipmap.icon_coin_got
            item.isDone() && !item.isReceived() && item.isYesterday -> R.mipmap.icon_coin_10points
            item.isDone() && !item.isReceived() && !item.isToday -> R.mipmap.icon_coin_10point_gray
            item.rewardPoints() == 100 -> R.mipmap.icon_coin_100points
            item.rewardPoints() == 50 -> R.mipmap.icon_coin_50points
            else -> R.mipmap.icon_coin_10points
        }
        imageView.setImageResource(resId)

        val bgContent = itemView.findViewById<View>(id.bg_content)
        // Only a done, unreceived row from today or yesterday is enabled, matching the rows the
        // label marks as claimable or make-up.
        bgContent.isEnabled = if (item.isDone() && (item.isToday || item.isYesterday)) {
            !item.isReceived()
        } else {
            false
        }

        bgContent.bindClick(ClickDispatcher(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_heath_continuous_challenge, parent, false)
        return ChallengeViewHolder(itemView)
    }

    class ChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
