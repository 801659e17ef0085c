/*
 * Binds a list of milestone coupon items into RecyclerView rows, filling in the name, discount
 * tag, point cost and image, then styling each row by the item's voucher status. A positive point
 * cost is shown with an icon; otherwise a free label takes its place, and status 2 hides both. The
 * locale and the length of the discount text pick between two tag backgrounds. Tapping a row
 * passes its item to the callback given at construction.
 */
package app.tier.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import com.hangseng.gbawellness.R as AppR
import click.ViewClickBinder
import java.text.DecimalFormat
import java.util.Locale

class TierMilestoneAdapter(
    private val items: List<TierMilestoneItem>,
    // Not used by the adapter
    vouPeriod: Int,
    val onItemClick: (item: TierMilestoneItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row inflates the same layout, because the adapter has only one view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TierMilestoneViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(AppR.layout.item_tier_milestone_coupon2024, parent, false)
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.apply {
            findViewById<TextView>(R.id.tv_name).text = item.shortName
            findViewById<TextView>(R.id.tv_discount).text = item.title
            // TextUtils.isEmpty is true for both null and empty titles; INVISIBLE keeps the tag's
            // space in the layout instead of collapsing it.
            findViewById<TextView>(R.id.tv_discount).visibility =
                if (!TextUtils.isEmpty(item.title)) View.VISIBLE else View.INVISIBLE

            // A positive target shows its cost, for example 12500 as "12,500" with the #,###
            // pattern where the default locale groups with commas. Zero or negative shows the free
            // label instead.
            if (item.targetIntegral > 0) {
                findViewById<TextView>(R.id.tv_pointNeed).text =
                    DecimalFormat("#,###").format(item.targetIntegral)
                findViewById<TextView>(R.id.tv_pointNeed).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_oliveIcon).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_free1).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.tv_pointNeed).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_oliveIcon).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_free1).visibility = View.VISIBLE
            }
            // This runs for every item after the branch above, so the displayed cost text is
            // whatever TextSpanHelper.formatThousands returns, replacing the DecimalFormat result.
            findViewById<TextView>(R.id.tv_pointNeed).text =
                TextSpanHelper.formatThousands(item.targetIntegral)
            // Alpha and name colour are set on every bind, so a recycled row never keeps values
            // from an earlier item.
            alpha = 1f
            findViewById<TextView>(R.id.tv_name).setTextColor(context.getColor(AppR.color.text_color_2))
            // Glide ties the image request to the row view and loads the item's attachment URL
            // into the icon.
            com.bumptech.glide.Glide.with(holder.itemView).load(item.attachmentUrl).into(findViewById<ImageView>(R.id.iv_icon))

            // Status 1 uses the enabled styling and the exchange text. Status 2 uses the disabled
            // styling and hides the cost, icon and free label. Any other value uses the enabled
            // styling with status text only for 3.
            when (item.voucherStatus) {
                1 -> {
                    // Elvis binds tighter than ==, so the current locale, or the default when
                    // there is none, is compared to Locale.ENGLISH. A locale with a country such
                    // as en_US is not equal to it. The text must also be longer than 7 characters:
                    // "20% OFF" has exactly 7 and takes the _cn background.
                    if (LocaleManager.instance?.getLocale() ?: Locale.getDefault() == java.util.Locale.ENGLISH && findViewById<TextView>(
                            R.id.tv_discount
                        ).text.length > 7
                    ) {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_enable)
                    } else {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_enable_cn)
                    }
                    findViewById<ImageView>(R.id.iv_bg)
                        .setImageResource(AppR.drawable.bg_point_shadow_enable)
                    findViewById<TextView>(R.id.tv_status).run {
                        setBackgroundResource(AppR.drawable.redemption_btn_enable)
                        // Only status 1 passes true to TextSpanHelper.getFont; the other branches
                        // pass false.
                        typeface = TextSpanHelper.getFont(context, true)
                        text = context.getString(AppR.string.tier_coupon_can_exchange)
                    }
                }
                2 -> {
                    if (LocaleManager.instance?.getLocale() ?: Locale.getDefault() == java.util.Locale.ENGLISH && findViewById<TextView>(
                            R.id.tv_discount
                        ).text.length > 7
                    ) {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_diable)
                    } else {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_disable_cn)
                    }
                    findViewById<ImageView>(R.id.iv_bg).setImageResource(AppR.drawable.bg_point_shadow_disable)
                    findViewById<TextView>(R.id.tv_status).run {
                        setBackgroundResource(AppR.drawable.redemption_btn_disable)
                        typeface = TextSpanHelper.getFont(context, false)
                        text = context.getString(AppR.string.tier_coupon_sold_out_spring)
                    }
                    // These override the visibility set by the targetIntegral check above, so a
                    // status 2 row shows neither cost nor free label.
                    findViewById<TextView>(R.id.tv_pointNeed).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_oliveIcon).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_free1).visibility = View.INVISIBLE
                }
                else -> {
                    if (LocaleManager.instance?.getLocale() ?: Locale.getDefault() == java.util.Locale.ENGLISH && findViewById<TextView>(
                            R.id.tv_discount
                        ).text.length > 7
                    ) {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_enable)
                    } else {
                        findViewById<TextView>(R.id.tv_discount).setBackgroundResource(AppR.drawable.redemption_tag_enable_cn)
                    }
                    findViewById<ImageView>(R.id.iv_bg).setImageResource(AppR.drawable.bg_point_shadow_enable)
                    findViewById<TextView>(R.id.tv_status).run {
                        setBackgroundResource(AppR.drawable.redemption_btn_enable)
                        typeface = TextSpanHelper.getFont(context, false)
                        // Every other status clears the text, so a recycled row does not keep a
                        // previous item's status label.
                        text = if (item.voucherStatus == 3) {
                            context.getString(AppR.string.tier_coupon_has_received)
                        } else {
                            ""
                        }
                    }
                }
            }

            // The click handler is bound again on each bind, so it captures the item currently at
            // this position.
            ViewClickBinder.bind(view) { onItemClick(item) }
        }
    }

    class TierMilestoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
