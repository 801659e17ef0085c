/*
 * Feeds a RecyclerView with one title row followed by e-shop products. Position 0 gets view type
 * 1, which shows the RDP banner and an optional link. Each later position p gets view type 2 and
 * binds shopList[p - 1]. The context used for loading and strings comes lazily from the first
 * parent passed to onCreateViewHolder, so it can only be read once a holder has been created.
 */
package app.eshop

import click.ViewClickBinder
import android.content.Context
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eshop.click.ViewClickHandler
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import com.zalvolia.health.R
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.retrofit_data.entity.resposne.EshopInfo
import java.util.Locale

class EshopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Products after the title row; the item at index i appears at adapter position i + 1.
     */
    val shopList: MutableList<EshopInfo> = mutableListOf()
    /**
     * Reading this before onCreateViewHolder has stored a parent throws NullPointerException from
     * the !!, since parentView is still null.
     */
    private val contextLazy = lazy{parentView!!.context}
    private var parentView: ViewGroup? = null
    var onViewAllClick: (() -> Unit)? = null

    override fun getItemCount(): Int {
        // The extra slot is the title row, so an empty list still shows the header, and three
        // products give four rows.
        return shopList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 uses the title type; every other position uses the product type.
        return if (position == 0) 0x1 else 0x2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the first parent is kept, so the lazily read context always comes from it, even if
        // later parents differ.
        if (parentView == null) {
            parentView = parent
        }
        // The view type picks the layout: the title layout for 1, and the product card for
        // anything else.
        val convertView = when (viewType) {
            0x1 -> LayoutInflater.from(parent.context).inflate(com.hangseng.gbawellness.R.layout.item_e_shop_title_layout, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(com.hangseng.gbawellness.R.layout.item_e_shop, parent, false)
        }
        return EshopViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0x1 -> holder.itemView.run {
                // Turning off clipChildren lets the banner's children draw outside its own bounds.
                findViewById<RDPBannerDynamic>(R.id.component_banner_rdp).clipChildren = false
                RDPLoader.Builder(getContext)
                    .setTargetView(findViewById<RDPBannerDynamic>(R.id.component_banner_rdp))
                    .setSlotId(RDPBanner.SlotID.MOBILE_WELLNESS_ESHOP)
                    .setMarginTop(0)
                    .build()
                // The link is looked up as nullable, so a title layout without it simply gets no
                // click binding.
                findViewById<TextView?>(R.id.tv_go_qhms)?.let {
                    ViewClickBinder.bind(it, ViewClickHandler(this@EshopAdapter))
                }
            }

            0x2 -> holder.itemView.run {
                // Subtracting 1 skips the title row, so position 1 binds shopList[0].
                shopList[position - 1].run {
                    // The span factory returns a StrikethroughSpan for the formatted original
                    // price, marking it as the crossed-out price.
                    findViewById<TextView>(R.id.origin_price).text = TextSpanHelper.applySpans(
                        getContext.getString(com.hangseng.gbawellness.R.string.origin_price, originalPrice),
                        spanFactory = {
                            _: Int -> arrayOf<Any>(StrikethroughSpan())})
                    com.bumptech.glide.Glide.with(getContext).load(image.thumb)
                        .into(findViewById<ImageView>(R.id.bg_shop))
                    // Each tier price is shown as the raw value with a dollar prefix, so a
                    // bronzePrice of 12 gives $12.
                    findViewById<TextView>(R.id.bronze_price).text = "$" + bronzePrice
                    findViewById<TextView>(R.id.silver_price).text = "$" + silverPrice
                    findViewById<TextView>(R.id.gold_price).text = "$" + goldPrice
                    // 未初始化语言管理器时使用系统默认语言
                    val locale = if (LocaleManager.hasInstance()) {
                        LocaleManager.getInstance().getLocale()
                    } else {
                        Locale.getDefault()
                    }
                    // Locale equality is exact. Any other value, for example en_US (not equal to
                    // Locale.ENGLISH) or zh_HK, shows the English title, so a recycled row never
                    // keeps an earlier item's title.
                    when (locale) {
                        Locale.SIMPLIFIED_CHINESE -> findViewById<TextView>(R.id.tv_shop_title).text = titleZhcn
                        Locale.TRADITIONAL_CHINESE -> findViewById<TextView>(R.id.tv_shop_title).text = titleZhhk
                        Locale.ENGLISH -> findViewById<TextView>(R.id.tv_shop_title).text = titleEn
                        else -> findViewById<TextView>(R.id.tv_shop_title).text = titleEn
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The first read fixes the value through contextLazy, so later reads return the same context.
     */
    val getContext: Context
        get() = contextLazy.value

    /**
     * Both view types share this plain holder, and views are looked up again on every bind.
     */
    class EshopViewHolder(itemView: View) : RecyclerView.ViewHolder (itemView)

}
