/*
 * Feeds a RecyclerView from one flat list that mixes month title rows and challenge history rows.
 * The presenter's toShowList builds this list as a title followed by that month's items. Each item
 * row shows steps and points, a cached date, a reached or unreached status, and a makeup or
 * receive label. canReceive and canMakeup decide that label by comparing the item's creation day
 * with today and yesterday.
 */
package app.challenge.history

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ClickDispatcher
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryItem
import com.hangseng.gbawellness.R
import com.zalvolia.health.R as HealthR

/**
 * items is read by position on every bind, so it must not change without the adapter being
 * notified.
 */
class ChallengeHistoryAdapter(val items: List<Any>, val onItemClick: ((ChallengeHistoryItem) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is not a ChallengeTitle is treated as a challenge row and later cast to
     * ChallengeHistoryItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ChallengeTitle) {
            ITEM_INDEX_TITLE
        } else ITEM_INDEX_CHALLENGE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val viewType = getItemViewType(position)
        if (viewType == ITEM_INDEX_TITLE) {
            val titleItem = items[position] as ChallengeTitle
            // The title row is tagged with its date text.
            holder.itemView.tag = titleItem.date
            holder.itemView.findViewById<TextView>(HealthR.id.tv_title).text = titleItem.date
        } else {
            val item = items[position] as ChallengeHistoryItem
            val root = holder.itemView
            // toShowList sets formatMonth to the month title, so a title row and its items carry
            // equal tags.
            root.tag = item.formatMonth
            root.findViewById<TextView>(HealthR.id.tv_step).text = context.getString(R.string.step_and_integral_achievement, "${item.getShowStep()}", item.integral)
            val dateTv = root.findViewById<TextView>(HealthR.id.tv_date)
            // createTime is in seconds, so it is scaled to milliseconds. The formatted text is
            // stored on the item, so later binds reuse it without formatting again.
            if (TextUtils.isEmpty(item.formatDate)) {
                item.formatDate = Utils.formatTime(item.createTime * 1000, context.getString(R.string.month_day))
            }
            dateTv.text = item.formatDate
            val statusTv = root.findViewById<TextView>(HealthR.id.tv_achieved_status)
            // done() drives both the status text and the selected state, keeping the two in step.
            statusTv.text = if (item.done()) context.getString(R.string.challenge_reached) else context.getString(R.string.challenge_unreached)
            statusTv.isSelected = item.done()
            val makeupTv = root.findViewById<TextView>(HealthR.id.tv_makeup)
            // Shown only for reached days not yet in receive status 1 or 3, created today or yesterday
            val needMakeupAndShowable = item.done() && !(item.receiveStatus == 1 || item.receiveStatus == 3) && (canMakeup(item) || canReceive(item))
            makeupTv.visibility = if (needMakeupAndShowable) View.VISIBLE else View.GONE
            // A day created today reads as receivable and one created yesterday as makeup. Any
            // other day gets empty text, but the row above already hides it in that case.
            makeupTv.text = if (canReceive(item)) context.getString(R.string.can_receive) else if (canMakeup(item)) context.getString(R.string.makeup_integral) else ""
            // The click binding is set even while the label is hidden.
            ViewClickBinder.bind(makeupTv, ClickDispatcher(this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == ITEM_INDEX_TITLE) {
            LayoutInflater.from(parent.context).inflate(R.layout.view_challenge_history_title, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_challenge_achieve, parent, false)
        }

        return ChallengeHistoryViewHolder(view)
    }

    /**
     * A plain holder: rows look up their views with findViewById on each bind.
     */
    class ChallengeHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // True when the item was created yesterday
    fun canMakeup(item: ChallengeHistoryItem): Boolean {
        /**
         * 86,400,000 ms is 24 hours, so the reference time is this moment one day earlier.
         */
        return Utils.isSameDay(item.createTime * 1000, System.currentTimeMillis() - 86400000)
    }

    // True when the item was created today
    fun canReceive(item: ChallengeHistoryItem): Boolean {
        return Utils.isSameDay(item.createTime * 1000, System.currentTimeMillis())
    }

    companion object {
        /**
         * These two values only tell the row kinds apart inside this adapter.
         */
        private const val ITEM_INDEX_TITLE = 1
        private const val ITEM_INDEX_CHALLENGE = 2
    }

}
