/*
 * A limited-time membership-discount card, shown when discountTwo equals 1. getView inflates the
 * shared layout into this component itself and fills the Title4/Des4 texts and the group38 icon.
 * It also shows a badge with the limited-time-offer text on the badge drawable. A view passed in
 * is returned unchanged. bindView toggles visibility and binds a membership click listener.
 * onDataConsumption keeps the base behavior but returns false.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.hangseng.gbawellness.R
import app.routes.MembershipClickListener
import app.theme.BadgeDrawables

class Membership2Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            return LayoutInflater.from(context)
                .inflate(R.layout.custom_insurance_layout2, this, true).also {
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Title2).setText(R.string.financial_Title4)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Des2).setText(R.string.financial_Des4)
                    it.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon2).setImageResource(R.drawable.group38)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.icon_Subscript).apply {
                        visibility = VISIBLE
                        text = context.getString(R.string.flag_limited_time_offer)
                        background = BadgeDrawables.badgeDrawable
                    }
                }
        }
        return view
    }

    override fun bindView(visible: Boolean, view: View) {
        view.visibility = if (visible) VISIBLE else GONE
        ViewClickBinder.bindClick(view, MembershipClickListener(this))
    }

    override fun onDataConsumption(result: MembershipBeneFitEntranceData, view: View): Boolean {
        super.onDataConsumption(result, view)
        // Whatever the base class returns is discarded, and the answer is always false.
        return false
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        return data.discountTwo == 1
    }
}
