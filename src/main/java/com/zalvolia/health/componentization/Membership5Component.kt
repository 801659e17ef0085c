/*
 * A membership card for the fifth discount, shown when discountFive equals 1. It inflates its own
 * layout detached on first use and sets an opaque background with 6 dp corners on all four sides.
 * Later calls return the given view unchanged. bindView sets visibility and attaches a membership
 * click listener.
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

class Membership5Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            return LayoutInflater.from(context)
                .inflate(R.layout.fragment_home_membership_benefits5, this, false)
                .also {
                    val radius = Utils.dpToPx(context, 6f).toFloat()
                    // Each inflated view gets its own drawable instance.
                    it.background = GradientDrawable().apply {
                        setColor(Color.rgb(255, 245, 236))
                        // The array holds x and y radii for each of the four corners, so all
                        // corners match.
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
        return data.discountFive == 1
    }
}
