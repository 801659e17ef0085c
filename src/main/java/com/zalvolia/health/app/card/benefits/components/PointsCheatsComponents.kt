/*
 * Builds a fixed "earn points strategy" card: it inflates its own layout, then, when data is
 * consumed, gives the view a cream background with rounded corners and fills the title,
 * description and icon from string and drawable resources. onDataProcessing supplies the Int value
 * that is handed on through displayData.
 */
package com.zalvolia.health.app.card.benefits.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalvolia.health.R
import com.zalvolia.health.componentization.UiComponent

import app.ui2.Utils

class PointsCheatsComponents(context: Context, attrs: AttributeSet) : UiComponent<Int>(context, attrs) {

    /**
     * Reuses the view it is given when there is one, and otherwise inflates with attachToRoot
     * false so the caller decides where the layout is attached.
     */
    override fun getView(view: View?): View {
        return view ?: LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.fragment_home_membership_benefits7, this, false)
    }

    override fun onDataConsumption(data: Int, view: View): Boolean {
        val tierLevel = (data as Int)
        // The corner radius is specified in dp and converted to pixels, so the rounding scales
        // with screen density.
        val radiusPx = Utils.dpToPx(context, 6f).toFloat()
        val color = try {
            Color.rgb(252, 247, 241)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
        val drawable = GradientDrawable().apply {
            setColor(color)
            // GradientDrawable takes eight values as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left, so all four corners get the same radius.
            cornerRadii = floatArrayOf(
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx
            )
        }

        view.apply {
            background = drawable
            findViewById<TextView>(R.id.txt_name).apply {
                text = this@PointsCheatsComponents.context.getString(com.hangseng.gbawellness.R.string.earn_points_strategy)
            }

            findViewById<TextView>(R.id.txt_des).apply {
                text = this@PointsCheatsComponents.context.getString(com.hangseng.gbawellness.R.string.earn_points_strategy_content)
            }

            findViewById<ImageView>(R.id.img_Icon).apply {
                setImageResource(com.hangseng.gbawellness.R.drawable.icon_points_cheats)
            }

            setOnline(true)
        }

        return true
    }

    override fun onDataProcessing() {
        // The expression evaluates to 0, and that is the value passed to displayData.
        displayData(1 + 1 + -2)
    }
}
