/*
 * A benefit-entry card for fund data, shown when haseFund equals 1. It is built like the insurance
 * card: the shared layout is inflated detached and filled with the Title5/Des5 texts, the group42
 * icon and a green "new" badge. A non-null view is returned unchanged. bindView switches the view
 * between VISIBLE and GONE and binds a click handler made from this component.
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
import app.eshop.click.ViewClickHandler
import app.theme.BadgeDrawables

class FF2Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            return LayoutInflater.from(context)
                .inflate(R.layout.custom_insurance_layout2, this, false).also {
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Title2).setText(R.string.fin_fit_Title5)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Des2).setText(R.string.fin_fit_Des5)
                    it.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon2).setImageResource(R.drawable.group42)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.icon_Subscript).apply {
                        visibility = VISIBLE
                        text = context.getString(R.string.flag_new)
                        background = BadgeDrawables.greenDrawable
                    }
                }
        }
        return view
    }

    override fun bindView(visible: Boolean, view: View) {
        view.visibility = if (visible) VISIBLE else GONE
        ViewClickBinder.bindClick(view, ViewClickHandler(this))
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        // The card hides for any value except exactly 1.
        return data.haseFund == 1
    }
}
