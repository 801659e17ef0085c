/*
 * Keeps a ViewPager2 banner and its TailsPointsGroup dot indicator in step, finding both children
 * through a lazily filled id-to-view cache.
 */
package com.zalvolia.health.app.home.home.tails.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.R

class TailsBannerPager(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    var initialized: Boolean = false
    /**
     * Must be assigned before goToPage runs, because reading itemCount from an unset lateinit
     * throws.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    // Child views already looked up, keyed by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Smoothly scrolls the pager, then sets the indicator's dot count to the adapter's item count,
     * marks page as current and invalidates it so it redraws.
     */
    fun goToPage(page: Int) {

        (`_$_findCachedViewById`(R.id.viewPager) as ViewPager2).setCurrentItem(page, true)

        val viewPoints = R.id.viewPoints
        (`_$_findCachedViewById`(viewPoints) as TailsPointsGroup).size = adapter.itemCount
        (`_$_findCachedViewById`(viewPoints) as TailsPointsGroup).currentPage = page
        (`_$_findCachedViewById`(viewPoints) as TailsPointsGroup).invalidate()

    }

    /**
     * A cache hit skips the tree search. Only non-null results are stored, so an id that is not
     * found is searched for again on every call.
     */
    fun `_$_findCachedViewById`(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
