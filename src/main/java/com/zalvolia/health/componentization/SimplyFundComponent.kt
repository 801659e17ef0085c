/*
 * Shows a simplified fund banner from the simplyFundBannerVo of the eligibility data, using the
 * same card layout and binding steps as the limited-time discount banner. shouldShow caches the
 * banner in bannerVo before bindView reads it. The name inherited from WhetherUiComponent stays
 * "membership", so this card shares one data chain with the other membership cards.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.zalvolia.retrofit_data.entity.resposne.TimeLimitDiscountBannerVo
import app.article.list.ClickDispatcher
import app.ui2.Utils
import click.bindClick

class SimplyFundComponent (context: Context, attrs: AttributeSet?) : WhetherUiComponent(context, attrs) {

    /**
     * Holds the banner from the latest shouldShow call; null when that result had none.
     */
    private var bannerVo : TimeLimitDiscountBannerVo? = null
    override fun bindView(b: Boolean, view: View) {
        view.visibility = if (b) {
            VISIBLE
        }else{
            GONE
        }
        // With no banner only the visibility changes, and content bound earlier remains on the
        // view.
        bannerVo?.let {
            val radius =  Utils.dpToPxFloat(context, 6f)
            // A null or malformed colour string throws inside parseColor and ends up transparent.
            val color =  try{ Color.parseColor(it.bannerBackground)} catch (e:Exception){Color.TRANSPARENT}
            val drawable = GradientDrawable().apply {
                setColor(color)
                cornerRadii = floatArrayOf(
                    radius, radius, radius, radius,
                    radius, radius, radius, radius
                )
            }
            view.background = drawable
            val imgIcon = view.findViewById<ImageView>(R.id.img_Icon)
            Glide.with(this).load(it.bannerImage)
                .into(imgIcon)

            val tvTitle = view.findViewById<TextView>(R.id.txt_name)
            tvTitle.text = it.bannerTitle

            val tvDescribe = view.findViewById<TextView>(R.id.txt_des)
            tvDescribe.text = it.bannerDescribe

            // Binds through the bindClick extension on the view, giving the dispatcher this
            // component and the banner shown in this pass.
            view.bindClick(ClickDispatcher(this,it))
        }
    }

    override fun getView(view: View?): View {
        // Inflates the same card layout as the limited-time banner, and only when no view is
        // supplied.
        val mview = view ?: LayoutInflater.from(context)
            .inflate(
                com.hangseng.gbawellness.R.layout.fragment_home_membership_benefits7,
                this,false
            )
        return mview
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        // Assigning inside also happens before the comparison, so a missing fund banner resets
        // bannerVo to null and the card hides.
        return data.simplyFundBannerVo.also { this.bannerVo = it } != null
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
