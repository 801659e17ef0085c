/*
 * Horizontal scrolling menu bar. Its items live in a LinearLayout inflated from
 * R.layout.linear_menu_bar_container. A click restyles the previously selected item back to
 * normal, enlarges and bolds the clicked one, and slides the R.id.line indicator under it. The bar
 * also scrolls when viewOffsets has an entry for the item. Selection is tracked by view id, and
 * setSelection takes an id, not a position.
 */
package com.zalvolia.health.basic.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvolia.health.R
import app.ui2.Utils
import java.util.HashMap
import kotlin.math.max

// 带指示器的菜单栏
open class ScrollingMenuBar(context: Context, attributeSet: AttributeSet) : HorizontalScrollView(context, attributeSet), View.OnClickListener {
    /**
     * Parent of the menu items; onClick and setSelection look views up in it by id.
     */
    private val container: LinearLayout

    init {
        val group = View.inflate(context, R.layout.linear_menu_bar_container, null) as ViewGroup
        container = group.findViewById<LinearLayout>(R.id.container)
        isHorizontalScrollBarEnabled = false
        addView(group)
    }

    /**
     * Starts at 0. If no child has that id, the reset step in onClick is skipped through the
     * null-safe call.
     */
    private var selectedId = 0 //当前选中的id
    var scaleValue = 1.1F

    /**
     * Keyed by view hashCode and read in onClick to pick a scroll position; with no entry, no
     * scroll happens.
     */
    private val viewOffsets = HashMap<Int, Int>()

    /**
     * Minimum offset used when centring the selection: 100dp converted to pixels by Utils.dpToPx.
     */
    private val space by lazy(SpaceProvider(context))

    override fun onClick(view: View?) {
        if (view == null) return
        // Clicking the already selected item skips the reset and only applies the selected style
        // again.
        if (selectedId != view.id) {
            val textView = container.findViewById<View>(selectedId)
            textView?.apply {
                findViewById<TextView>(R.id.txt_name)?.apply {
                    AnimatorSet().apply {
                        play(ObjectAnimator.ofFloat(textView, "scaleY", 1.0F)).with(ObjectAnimator.ofFloat(textView, "scaleX", 1.0F))
                        duration = 100
                    }.start()
                    setTextColor(ContextCompat.getColor(this@ScrollingMenuBar.context, R.color.text_color_4))
                    paint.isFakeBoldText = false
                    invalidate()
                }
            }
            selectedId = view.id
        }
        view.findViewById<TextView>(R.id.txt_name)?.apply {
            AnimatorSet().apply {
                play(ObjectAnimator.ofFloat(view, "scaleY", scaleValue)).with(ObjectAnimator.ofFloat(view, "scaleX", scaleValue))
                duration = 100
            }.start()
            setTextColor(ContextCompat.getColor(this@ScrollingMenuBar.context, R.color.tab_focus_color))
            paint.isFakeBoldText = true
            invalidate()
        }


        // 移动指示器
        view.run {
            // Centres the indicator: item left plus half its width minus half the indicator's
            // width.
            val x = left + (width / 2) - (findCachedView(R.id.line) as ImageView).width / 2
            ObjectAnimator.ofFloat(findCachedView(R.id.line), "x", x.toFloat()).setDuration(150).start()

            // 使指定View居中
            viewOffsets[view.hashCode()]?.let {
                val offset = it - this@ScrollingMenuBar.width
                // Example: offset 1200, bar width 800 and space 300 scroll to 1200 - 800 +
                // max(400, 300) = 800.
                smoothScrollTo(offset + max(this@ScrollingMenuBar.width / 2, space), 0)
            }
        }

    }

    /**
     * Used as the lazy initializer for space.
     */
    private class SpaceProvider(private val context: Context) : () -> Int {
        override fun invoke(): Int = Utils.dpToPx(context, 100f)
    }

    /**
     * Goes through the same onClick path as a touch, so the style, indicator and scroll all
     * update.
     */
    fun setSelection(index: Int) {
        container.findViewById<View>(index)?.let {
            it.performClick()
        }
    }


    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Looks a view up by id once and then reuses it. Misses are not stored, so a missing id is
     * searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var cacheView: View? = viewCache[id]
        if (cacheView == null) {
            cacheView = findViewById<View>(id)
            if (cacheView != null) {
                viewCache[id] = cacheView
            }
        }
        return cacheView
    }
}
