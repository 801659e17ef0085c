/*
 * Binds each coupon item to an item_my_coupon row, showing its icon, name, date line and value in
 * colours that depend on one status shared by every row. The date text is built once per coupon,
 * stored on the item in dateSp, and reused on later binds. Each bind sets colours, icon visibility
 * and filter in both status branches, so a recycled row never keeps state from its last coupon.
 */
package app.coupon

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ClickDispatcher
import app.article.list.ViewInflater
import app.ui2.Utils
import click.ViewClickBinder
import androidx.core.content.ContextCompat
import com.zalvolia.retrofit_data.entity.resposne.MyCouponItem
import com.hangseng.gbawellness.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_my_coupon.view.*
import spans.CachedImageSpan

/**
 * status applies to the whole list: 1 draws rows as active, 2 as expired, and any other value as
 * used.
 */
class CouponListAdapter(
    val coupons: List<MyCouponItem>,
    val status: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = coupons[position]
        with(holder.itemView) {
            Glide.with(this).load(coupon.attachmentUrl).into(iv_icon)
            tv_name.text = coupon.name
            // Caches the formatted date on the coupon, so scrolling back to a row skips formatting
            // and span creation.
            tv_expiry.text = if (null == coupon.dateSp) {
                val curTime = coupon.effectiveDateTime
                // Times are in seconds, so they are multiplied by 1000 for formatting; an
                // effective coupon shows its expiry, otherwise its valid-from date.
                coupon.dateSp = when {
                    coupon.isEffective -> Utils.formatTime(
                            coupon.expiryTime * 1000L, context.getString(R.string.coupon_expiry_date))
                    else -> SpannableStringBuilder("icon " + Utils.formatTime(
                            curTime * 1000L, context.getString(R.string.coupon_date_valid_from)))
                            .apply {
                                // the leading "icon" placeholder is drawn as an image
                                setSpan(CachedImageSpan(context, R.mipmap.icon_coupon_effective_date),
                                        0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                }
                // Safe to unwrap because dateSp was assigned just above.
                coupon.dateSp!!
            } else coupon.dateSp!!
            when (status) {
                1 -> {
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
                    tv_expiry.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                    tv_value.setTextColor(ContextCompat.getColor(context, R.color.default_green))
                    icon_status.visibility = View.GONE
                    iv_icon.colorFilter = null
                }
                else -> {
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                    tv_expiry.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                    tv_value.setTextColor(ContextCompat.getColor(context, R.color.text_color_3))
                    icon_status.visibility = View.VISIBLE
                    // Any non-2 status, such as 3, falls through to the used badge.
                    icon_status.setImageResource(
                            if (status == 2)
                                R.mipmap.icon_coupon_status_expired
                            else R.mipmap.icon_coupon_status_used
                    )
                    // Saturation 0 turns the loaded icon greyscale without changing the image
                    // itself.
                    iv_icon.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                }
            }
            // isFree must equal exactly 1 to show the free label; a null discount shows an empty
            // value.
            tv_value.text = if (coupon.isFree == 1) {
                context.getString(R.string.coupon_value_free)
            } else coupon.discount ?: ""
            // Rebinds the click on every bind so the dispatcher holds the coupon now at this
            // position.
            ViewClickBinder.setOnClick(this, ClickDispatcher(this, coupon))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CouponViewHolder(ViewInflater.inflate(parent, "parent", R.layout.item_my_coupon, parent, false))
    }

    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
