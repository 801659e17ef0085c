/*
 * A membership-discount card, shown when discountOne equals 1. Unlike the detached cards, getView
 * inflates the shared layout straight into this component. It fills the title, description and
 * icon, with no badge. bindView sets visibility and binds a membership click listener.
 * onDataConsumption runs the base handling but always reports false.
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

class Membership1Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            // With attachToRoot true, inflate returns this component rather than the inflated
            // layout. The lookups below and the returned view are therefore the component itself.
            return LayoutInflater.from(context).inflate(
                R.layout.custom_insurance_layout2,
                this,
                true
            ).also {
                it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Title2).setText(R.string.financial_Title3)
                it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Des2).setText(R.string.financial_Des3)
                it.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon2).setImageResource(R.drawable.group37)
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
        // The result of super is ignored, so this override always returns false.
        return false
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        return data.discountOne == 1
    }
}
