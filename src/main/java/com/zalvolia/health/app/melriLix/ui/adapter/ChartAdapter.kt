package com.zalvolia.health.app.melriLix.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalvolia.health.app.melriLix.components.ChartComponent

/**
 * One chart page per options entry of the dashboard's view pager.
 */
class ChartAdapter(val list: MutableList<ChartComponent.Options>) : PagerAdapter() {

    fun getOption(position: Int): ChartComponent.Options = list[position]

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val chart = ChartComponent(container.context, null)
        chart.options = list[position]
        container.addView(chart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return chart
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages are rebuilt whenever the list changes (a new tab or an earlier period).
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
