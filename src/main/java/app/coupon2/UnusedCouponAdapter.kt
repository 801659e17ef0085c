/*
 * Shows unused coupons in a RecyclerView, one inflated row per entry of the public items list,
 * each with an icon, a name and an expiry line. Callers fill items directly. Tapping a row's
 * detail area passes that coupon's id, as a string, to onItemClick.
 */
package app.coupon2

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.resposne.UnuseCouponDialogInfo
import com.hangseng.gbawellness.R
import image.FragmentHelper
import spans.CachedImageSpan
import click.setOnClick
import com.zalvolia.health.R as HealthR

class UnusedCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter makes no notify call of its own, so whoever changes this list must notify the
     * adapter.
     */
    val items = mutableListOf<UnuseCouponDialogInfo>()
    /**
     * Receives the coupon's id as a string.
     */
    var onItemClick: ((couponId: String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder (v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_unused_coupon, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        holder.itemView.let {
            // Loads attachmentUrl into the row icon through FragmentHelper, bound to the row view.
            FragmentHelper.with(it).load(data.attachmentUrl).into(it.findViewById<ImageView>(HealthR.id.iv_icon))
            it.findViewById<TextView>(HealthR.id.tv_name).text = data.name
            it.findViewById<TextView>(HealthR.id.tv_expiry).let { tv ->
                val context = it.context!!
                val countdownReminder = data.countdownReminder
                val expiryTime = data.expiryTime

                val text: CharSequence
                // A countdownReminder above 1 shows the expire-soon text with a leading icon. 1, 0
                // or a negative value falls back to the formatted expiry date. For example, 3
                // gives the expire-soon string formatted with 3.
                if (countdownReminder > 1) {
                    // The word "icon" is only a placeholder that the span below covers with an
                    // image, and the string resource takes countdownReminder as its format
                    // argument.
                    val src = "icon ${context.getString(R.string.coupon_date_expire_soon, countdownReminder)}"
                    val sp = SpannableStringBuilder(src)
                    // The leading "icon" placeholder is drawn as the expire-soon image
                    sp.setSpan(CachedImageSpan(context, R.mipmap.icon_coupon_expire_soon), 0, "icon".length, SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = sp
                } else {
                    // expiryTime is multiplied by 1000 before formatting, so it is treated as
                    // seconds and passed on as milliseconds: 60 becomes 60000.
                    text = Utils.formatTime(expiryTime * 1000, context.getString(R.string.coupon_expiry_date))
                }
                tv.text = text
            }

            // The safe call means a layout without coupon_detail gets no click handler. The lambda
            // captures this row's data rather than its position.
            it.findViewById<ConstraintLayout>(HealthR.id.coupon_detail)?.setOnClick {
                onItemClick?.invoke(data.id.toString())
            }
        }
    }
}
