/*
 * Shows or hides a membership benefit card based on the discountSix flag of the eligibility data,
 * which arrives through the shared "membership" flow of WhetherUiComponent; shouldShow decides,
 * bindView applies the result to the card that getView builds.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.hangseng.gbawellness.R
import app.routes.MembershipClickListener
import app.ui2.Utils
import click.ViewClickBinder

class Membership6Component(context: Context, attrs: AttributeSet?) : WhetherUiComponent(context, attrs) {

    /**
     * Runs on every result, so the click listener is bound again each time, and a false b only
     * hides the card rather than removing it.
     */
    override fun bindView(b: Boolean, view: View) {
        view.visibility = if (b) {
            VISIBLE
        }else{
            GONE
        }
        ViewClickBinder.bindClick(view, MembershipClickListener(this))
    }

    /**
     * Inflates only when no view is passed in, so a reused view keeps the background it got at
     * first inflation; passing this with attachToRoot false supplies layout params without adding
     * the card.
     */
    override fun getView(view: View?): View {
        val mview = view ?: LayoutInflater.from(context)
            .inflate(
                R.layout.fragment_home_membership_benefits6,
                this,false
            ).apply {
                val radius =  Utils.dpToPxFloat(context, 6f)
                val color =  Color.rgb(250,254,241)
                val drawable = GradientDrawable().apply {
                    setColor(color)
                    // Eight values, an x and a y radius for each of the four corners, so every
                    // corner gets the same 6dp rounding.
                    cornerRadii = floatArrayOf(
                        radius, radius, radius, radius,
                        radius, radius, radius, radius
                    )
                }
                background = drawable
            }
        return mview
    }

    /**
     * Only the value 1 shows the card; 0 or any other number hides it.
     */
    override fun shouldShow(data: MembershipBeneFitEntranceData) =
        data.discountSix == 1

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
