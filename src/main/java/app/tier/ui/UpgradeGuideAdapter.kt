/*
 * Shows tier upgrade guides in a RecyclerView, one per code in the given array; each code picks a
 * background, icon, text, button colour and click action. With two or more codes, positions wrap
 * around the array by modulo. Button clicks go through UpgradeGuideClick to the navigator: code 0
 * opens tier upgrade, and codes 1 and 2 open the integral detail.
 */
package app.tier.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tier.coupon.TierNavigator
import com.zalvolia.health.R
import com.hangseng.gbawellness.R as AppR
import click.ViewClickBinder

internal class UpgradeGuideAdapter(
    private val tierCodes: Array<Int>,
    private val callback: TierNavigator,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return UpgradeGuideViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(AppR.layout.item_tier_upgrade_guide, parent, false)
        )
    }

    /**
     * A single code gives a count of 1 and an empty array gives 0, so onBindViewHolder never takes
     * a modulo by zero.
     */
    override fun getItemCount(): Int {
        // With more than one guide the list is reported as endless and wraps around
        return if (tierCodes.size > 1) Int.MAX_VALUE else tierCodes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with codes [0, 2] position 5 reduces to index 1 and binds the gold guide.
        // Codes other than 0, 1 and 2 leave the row as a previous bind styled it.
        when (tierCodes[position % tierCodes.size]) {
            0 -> hasCodeGuide(holder.itemView)
            1 -> silverGuide(holder.itemView)
            2 -> goldGuide(holder.itemView)
        }
    }

    private fun goldGuide(itemView: View) {
        itemView.apply {
            setBackgroundResource(AppR.mipmap.bg_tier_upgrade_guide_gold)
            findViewById<ImageView>(R.id.iv_icon).setImageResource(AppR.mipmap.icon_tier_upgrade_guide_gold)
            findViewById<TextView>(R.id.tv_content).setText(AppR.string.tier_upgrade_guide_gold)
            findViewById<TextView>(R.id.btn_action).apply {
                setText(AppR.string.view_now)
                val color = Color.rgb(151, 111, 23)
                setTextColor(color)
                // The button's background drawable is tinted to the same colour as its text.
                background.setTint(color)
                // A new listener is attached on each bind, carrying the code that selects the
                // navigator call.
                ViewClickBinder.bind(this, UpgradeGuideClick(2))
            }
        }
    }

    private fun silverGuide(itemView: View) {
        itemView.apply {
            setBackgroundResource(AppR.mipmap.bg_tier_upgrade_guide_silver)
            findViewById<ImageView>(R.id.iv_icon).setImageResource(AppR.mipmap.icon_tier_upgrade_guide_silver)
            findViewById<TextView>(R.id.tv_content).setText(AppR.string.tier_upgrade_guide_silver)
            findViewById<TextView>(R.id.btn_action).apply {
                setText(AppR.string.view_now)
                val color = Color.rgb(7, 56, 36)
                setTextColor(color)
                background.setTint(color)
                ViewClickBinder.bind(this, UpgradeGuideClick(1))
            }
        }
    }

    private fun hasCodeGuide(itemView: View) {
        itemView.apply {
            setBackgroundResource(AppR.mipmap.bg_tier_upgrade_guide_hase_code)
            findViewById<ImageView>(R.id.iv_icon).setImageResource(AppR.mipmap.icon_tier_upgrade_guide_hase_code)
            findViewById<TextView>(R.id.tv_content).setText(AppR.string.tier_upgrade_guide_hase_code)
            findViewById<TextView>(R.id.btn_action).apply {
                setText(AppR.string.upgrade_now)
                setTextColor(context.getColor(AppR.color.text_color_2))
                // The same colour resource is used for the text and the background tint, read
                // through ContextCompat for the tint.
                background.setTint(androidx.core.content.ContextCompat.getColor(context, AppR.color.text_color_2))
                ViewClickBinder.bind(this, UpgradeGuideClick(0))
            }
        }
    }

    /**
     * Declared inner so it can reach the adapter's callback; a tier value other than 0, 1 or 2
     * makes the click do nothing.
     */
    inner class UpgradeGuideClick(private val tier: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (tier) {
                0 -> callback.openTierUpgrade()
                1 -> callback.openIntegralDetail()
                2 -> callback.openIntegralDetail()
            }
        }
    }

    internal class UpgradeGuideViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
