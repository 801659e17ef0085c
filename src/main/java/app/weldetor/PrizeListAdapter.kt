/*
 * Binds the prize list of a stamp card. Each item_stamp_card_prizelist row shows the image from
 * prize.giftImage, a label built from cardsRequired and the prize name, and the whole row sends
 * taps to onPrizeClick.
 */
package app.weldetor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R as HealthR
import com.zalvolia.retrofit_data.entity.resposne.SCDetailPrize
import com.hangseng.gbawellness.R
import image.FragmentHelper
import click.ViewClickBinder
import java.text.MessageFormat

class PrizeListAdapter(
    prizes: List<SCDetailPrize>,
    val onPrizeClick: (SCDetailPrize) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list here does not refresh the adapter on its own.
     */
    var prizes = prizes

    override fun getItemCount(): Int {
        return prizes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prize = prizes[position]
        holder.itemView.apply {
            // The whole item view takes the click, unlike PrizeIconAdapter, which binds only the
            // icon.
            ViewClickBinder.bind(this) { onPrizeClick(prize) }
            FragmentHelper.with(this).load(prize.giftImage)
                .into(findViewById<ImageView>(HealthR.id.img_Icon))
            (MessageFormat.format(
                context.getString(R.string.stamp_card_rv_reward_list2_copy),
                prize.cardsRequired
            )).let {
                // MessageFormat fills {0} with cardsRequired and applies locale number formatting,
                // so 3 stays 3 and 1200 becomes 1,200 under an English locale; single quotes in
                // the resource string act as escapes.
                findViewById<TextView>(HealthR.id.txt_laber).text = it
            }
            findViewById<TextView>(HealthR.id.txt_Title).text = prize.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrizeListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stamp_card_prizelist, parent, false))
    }

    class PrizeListViewHolder(view: View): RecyclerView.ViewHolder(view)
}
