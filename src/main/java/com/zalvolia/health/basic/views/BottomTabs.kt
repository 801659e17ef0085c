package com.zalvolia.health.basic.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hangseng.gbawellness.R

/**
 * The row of tabs at the bottom of the main screen. Each child view is one tab, whose id is its
 * index and whose tag is its Tab. A click asks the listener; the tab is selected only when the
 * listener answers false (the page was switched).
 */
class BottomTabs(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    class Tab(val titleRes: Int, val iconRes: Int, val selectedIconRes: Int)

    var selectedIndex = -1
        private set
    val currentTab get() = selectedIndex
    private var listener: ((Int, View) -> Boolean)? = null

    fun setOnTabClickedListener(listener: (Int, View) -> Boolean) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        if (listener?.invoke(view.id, view) != false) return
        findViewById<View>(selectedIndex)?.let { unselectTab(it) }
        selectedIndex = view.id
        selectTab(view)
    }

    fun selectTab(view: View) {
        val tab = view.tag as Tab
        view.findViewById<ImageView>(R.id.iv_icon).setImageResource(tab.selectedIconRes)
        view.findViewById<TextView>(R.id.tv_title).setTextColor(SELECTED_COLOR)
        view.isSelected = true
    }

    fun unselectTab(view: View) {
        val tab = view.tag as Tab
        view.findViewById<ImageView>(R.id.iv_icon).setImageResource(tab.iconRes)
        view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.GRAY)
        view.isSelected = false
    }

    companion object {
        private val SELECTED_COLOR = Color.rgb(0xDB, 0x00, 0x11)
    }
}
