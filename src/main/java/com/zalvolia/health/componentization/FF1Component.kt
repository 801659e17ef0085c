/*
 * A benefit-entry card that shows only when the data's haseInsurance flag equals 1. On first use,
 * getView inflates the shared insurance layout without attaching it. It then sets the fifth-group
 * title, description and icon and shows a green "new" badge. Any view passed back in is returned
 * untouched, so this setup runs once per view. bindView sets the view's visibility and binds a
 * click handler built from this component.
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

class FF1Component : WhetherUiComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getView(view: View?): View {
        if (view == null) {
            return LayoutInflater.from(context)
                .inflate(R.layout.custom_insurance_layout2, this, false).also {
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Title2)
                        .setText(R.string.fin_fit_Title4)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.txt_Des2)
                        .setText(R.string.fin_fit_Des4)
                    it.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon2)
                        .setImageResource(R.drawable.group41)
                    it.findViewById<TextView>(com.zalvolia.health.R.id.icon_Subscript).apply {
                        visibility = VISIBLE
                        text = context.getString(R.string.flag_new)
                        background = BadgeDrawables.greenDrawable
                    }
                }
        }
        // A reused view is neither refilled nor checked, so it keeps whatever content it was given
        // before.
        return view
    }

    override fun bindView(visible: Boolean, view: View) {
        view.visibility = if (visible) VISIBLE else GONE
        ViewClickBinder.bindClick(view, ViewClickHandler(this))
    }

    override fun shouldShow(data: MembershipBeneFitEntranceData): Boolean {
        // Any value other than 1, including 0, hides the card.
        return data.haseInsurance == 1
    }
}
