/*
 * Binds a row of prize stamp icons. Each item inflates item_stamp_card_prize, and binding picks
 * one of five mipmap images from the prize's type, redeemed flag and status. A tap on the icon is
 * then sent to onPrizeClick.
 */
package app.weldetor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R as HealthR
import com.zalvolia.retrofit_data.entity.resposne.SCDetailPrize
import com.hangseng.gbawellness.R
import image.FragmentHelper
import click.ViewClickBinder

class PrizeIconAdapter(
    prizes: List<SCDetailPrize>,
    val onPrizeClick: (SCDetailPrize) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list here does not refresh the adapter on its own; a redraw still needs a
     * notify call.
     */
    var prizes = prizes

    override fun getItemCount(): Int {
        return prizes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val prize = prizes[position]
        holder.itemView.apply {
            // Only the icon is clickable, and the lambda captures the prize for this position, so
            // a recycled holder is rebound to its new item.
            ViewClickBinder.bind(findViewById<ImageView>(HealthR.id.ivPrizeIcon)) { onPrizeClick(prize) }
            // Type 0 uses the rewards1 images and ignores redeemed; only status 1 counts as
            // enabled, so type 0 with status 2 gives rewards1_disable.
            if (prize.type == 0) {
                if (prize.status == 1) {
                    FragmentHelper.with(this).load(R.mipmap.ic_stamp_rewards1_enable).into(findViewById<ImageView>(HealthR.id.ivPrizeIcon))
                } else {
                    FragmentHelper.with(this).load(R.mipmap.ic_stamp_rewards1_disable).into(findViewById<ImageView>(HealthR.id.ivPrizeIcon))
                }
            } else {
                // For any other type, redeemed takes priority over status. For example, type 1
                // with redeemed true and status 1 still shows gift_redeemed, while a prize that is
                // not redeemed and has status 0 shows gift_disable.
                if (prize.redeemed) {
                    FragmentHelper.with(this).load(R.mipmap.ic_stamp_gift_redeemed).into(findViewById<ImageView>(HealthR.id.ivPrizeIcon))
                } else {
                    if (prize.status == 1) {
                        FragmentHelper.with(this).load(R.mipmap.ic_stamp_gift).into(findViewById<ImageView>(HealthR.id.ivPrizeIcon))
                    } else {
                        FragmentHelper.with(this).load(R.mipmap.ic_stamp_gift_disable).into(findViewById<ImageView>(HealthR.id.ivPrizeIcon))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrizeIconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stamp_card_prize, parent, false))
    }

    class PrizeIconViewHolder(view: View): RecyclerView.ViewHolder(view)
}
