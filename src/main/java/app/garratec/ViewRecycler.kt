package app.garratec

import android.util.SparseArray
import android.view.View

/**
 * Page views kept for reuse by WeldeTorPagerAdapter: the active pages by position, and one scrap
 * heap per view type keyed by the position a view last showed.
 */
class ViewRecycler {
    var viewTypeCount = 0
    var activeViews: Array<View?> = arrayOf()
    var activeViewTypes: IntArray = IntArray(0)
    lateinit var currentScrapViews: SparseArray<View>
    lateinit var scrapViews: Array<SparseArray<View>>

    companion object {
        /**
         * Takes the view scrapped at this position if there is one, else the most recently scrapped
         * view; the view is removed from the heap. Null when the heap is empty.
         */
        fun retrieveFromScrap(scrapViews: SparseArray<View>, position: Int): View? {
            val size = scrapViews.size()
            if (size == 0) return null
            for (i in 0 until size) {
                val fromPosition = scrapViews.keyAt(i)
                if (fromPosition == position) {
                    val view = scrapViews.get(fromPosition)
                    scrapViews.remove(fromPosition)
                    return view
                }
            }
            val index = size - 1
            val view = scrapViews.valueAt(index)
            scrapViews.remove(scrapViews.keyAt(index))
            return view
        }
    }
}
