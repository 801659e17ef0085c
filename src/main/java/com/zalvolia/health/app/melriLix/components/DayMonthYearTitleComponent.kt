/*
 * A three-tab title bar (day, week, month) that colors the selected tab and reports each selection
 * to a listener. The day tab is hidden on attach, so clicks pass an index relative to the visible
 * tabs. setCurrentTabItem adds the offset from getSelectedTabIndex back, highlights the matching
 * view, then maps the highlighted view to a TabType for the listener. Views come from an id-keyed
 * cache, and the layout must be inflated in onParentAttached before any lookup succeeds.
 */
package com.zalvolia.health.app.melriLix.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import cache.CacheMapFactory
import click.ViewClickBinder
import com.zalvolia.health.R as HealthR
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import app.bridge.NativeUtils
import app.common.intent.IntentProvider

class DayMonthYearTitleComponent(
    context: Context,
    attrs: AttributeSet?
) : BaseComponent(context, attrs), View.OnClickListener {

    interface TabChangedListener {
        /**
         * Called on every setCurrentTabItem run, even when the same tab is picked again.
         */
        fun onTabChanged(tabView: View, tabType: TabType)
    }

    enum class TabType { Week, Month, Day }

    private val viewCache: MutableMap<Int, View> =
        CacheMapFactory.create(context, NativeUtils.a(3528))

    /**
     * Null until the first highlight; afterwards it is the single tab drawn in the focus color.
     */
    private var selectedTab: TextView? = null
    private val defaultTextColorLazy: Lazy<Int> = lazy { androidx.core.content.ContextCompat.getColor(context, R.color.text_color_4) }
    private val focusTextColorLazy: Lazy<Int> = lazy { androidx.core.content.ContextCompat.getColor(context, R.color.default_green) }

    var onTabChangedListener: TabChangedListener? = null

    private val defaultTextColor: Int get() = defaultTextColorLazy.value
    private val focusTextColor: Int get() = focusTextColorLazy.value

    /**
     * Adds the offset to get an absolute index: 0 day, 1 week, 2 month. Example: day hidden,
     * offset 1, item 0 gives 1 and selects week. A sum outside 0..2 highlights nothing, but the
     * listener is still told about the tab already selected.
     */
    fun setCurrentTabItem(item: Int) {
        when (getSelectedTabIndex() + item) {
            0 -> highlightTab(findCachedViewById(HealthR.id.day) as TextView)
            1 -> highlightTab(findCachedViewById(HealthR.id.week) as TextView)
            2 -> highlightTab(findCachedViewById(HealthR.id.month) as TextView)
        }
        // Matched by view identity against the current selection, so the listener gets the
        // highlighted tab, not the raw index.
        when (selectedTab) {
            findCachedViewById(HealthR.id.day) -> onTabChangedListener?.onTabChanged(findCachedViewById(HealthR.id.day) as TextView, TabType.Day)
            findCachedViewById(HealthR.id.month) -> onTabChangedListener?.onTabChanged(findCachedViewById(HealthR.id.month) as TextView, TabType.Month)
            findCachedViewById(HealthR.id.week) -> onTabChangedListener?.onTabChanged(findCachedViewById(HealthR.id.week) as TextView, TabType.Week)
        }
    }

    // Offset of tab indices: 1 when the day tab is hidden.
    fun getSelectedTabIndex(): Int =
        if ((findCachedViewById(HealthR.id.day) as TextView).visibility == View.VISIBLE) 0 else 1

    /**
     * Restores the previous tab's default color first, so only one tab stays in the focus color.
     */
    fun highlightTab(tabView: TextView) {
        val last = selectedTab
        if (last != null) {
            last.setTextColor(defaultTextColor)
        }
        tabView.setTextColor(focusTextColor)
        tabView.invalidate()
        selectedTab = tabView
    }

    override fun onClick(view: View?) {
        when (view) {
            findCachedViewById(HealthR.id.day) -> setCurrentTabItem(0)
            // Subtracting the offset cancels the one added back in setCurrentTabItem. Example:
            // offset 1 gives 1-1=0, then 0+1=1 selects week.
            findCachedViewById(HealthR.id.week) -> setCurrentTabItem(1 - getSelectedTabIndex())
            findCachedViewById(HealthR.id.month) -> setCurrentTabItem(2 - getSelectedTabIndex())
        }
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        inflateLayout(R.layout.component_day_month_year_title)
        (findCachedViewById(HealthR.id.day) as TextView).visibility = View.GONE
        ViewClickBinder.bindClick(findCachedViewById(HealthR.id.day) as TextView, this)
        ViewClickBinder.bindClick(findCachedViewById(HealthR.id.month) as TextView, this)
        ViewClickBinder.bindClick(findCachedViewById(HealthR.id.week) as TextView, this)
        // Posted to run after the current layout pass; with day hidden, item 0 resolves to week.
        post { setCurrentTabItem(0) }
    }

    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {}

    /**
     * A null result is not cached, so a later call retries findViewById, e.g. after the layout is
     * inflated.
     */
    fun findCachedViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
