/*
 * A membership card with its own layout, shown when discountFour equals 1. getView inflates that
 * layout detached on first use and gives it a partly transparent background with rounded corners.
 * A non-null view is passed back unchanged. bindView sets visibility and binds a membership click
 * listener.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import click.ViewClickBinder
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.hangseng.gbawellness.R
import app.routes.MembershipClickListener
import app.ui2.Utils

class Membership4Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            return LayoutInflater.from(context)
                .inflate(R.layout.fragment_home_membership_benefits4, this, false)
                .also {
                    val radius = Utils.dpToPx(context, 6f).toFloat()
                    // A new drawable is made per inflated view, so views do not share background
                    // state.
                    it.background = GradientDrawable().apply {
                        setColor(Color.argb(80, 194, 215, 237))
                        // The eight values are x/y radius pairs for the four corners, so every
                        // corner gets the same 6 dp rounding.
                        setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
                    }
                }
        }
        return view
    }

    override fun bindView(visible: Boolean, view: View) {
        view.visibility = if (visible) VISIBLE else GONE
        ViewClickBinder.bindClick(view, MembershipClickListener(this))
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        // Only exactly 1 shows the card.
        return data.discountFour == 1
    }
}
