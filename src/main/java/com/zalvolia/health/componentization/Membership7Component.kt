/*
 * Shows a limited-time discount banner whose colour, image, title and text come from the
 * eligibility data. shouldShow stores the banner object in bannerVo and bindView reads it back, so
 * they must run in that order, as WhetherUiComponent.onDataConsumption does. getView inflates the
 * card once, and each result binds it again.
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
import click.ViewClickBinder

class Membership7Component(context: Context, attrs: AttributeSet?) : WhetherUiComponent(context, attrs) {

    /**
     * Set only by shouldShow; null means the latest result carried no banner.
     */
    private var bannerVo : TimeLimitDiscountBannerVo? = null
    override fun bindView(b: Boolean, view: View) {
        view.visibility = if (b) {
            VISIBLE
        }else{
            GONE
        }
        // With no banner the view is only hidden, and the image and texts from an earlier banner
        // stay in the layout.
        bannerVo?.let {
            val radius =  Utils.dpToPxFloat(context, 6f)
            // Any failure, such as a null or malformed colour string, falls back to transparent; a
            // value like "#FFF0E0" parses to an opaque colour.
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

            // ClickDispatcher receives both this component and the banner object bound in this
            // pass.
            ViewClickBinder.bindClick(view, ClickDispatcher(this,it))
        }
    }

    override fun getView(view: View?): View {
        // The layout comes from the gbawellness R, while the view ids come from com.zalvolia.health.R.
        // Both must refer to the same layout ids.
        val mview = view ?: LayoutInflater.from(context)
            .inflate(
                com.hangseng.gbawellness.R.layout.fragment_home_membership_benefits7,
                this,false
            )
        return mview
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        // also stores the banner before the null check, so a result without a banner clears
        // bannerVo, and bindView then skips the content step.
        return data.timeLimitDiscountBannerVo.also { this.bannerVo = it } != null
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
