/*
 * Pages a gallery of themes in a ViewPager and reuses page views through scrap arrays keyed by
 * page position. destroyItem parks a removed page in scrap. instantiateItem first tries to take a
 * view back from scrap, inflates a new one if none is found, and then binds the theme image and
 * name for that position. notifyDataSetChanged moves the active views into scrap, trims each scrap
 * array, and only then lets PagerAdapter notify the pager.
 */
package app.garratec

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import image.FragmentHelper
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.hangseng.gbawellness.R

abstract class WeldeTorPagerAdapter : androidx.viewpager.widget.PagerAdapter() {
    /**
     * There is only one view type, so currentScrapViews and scrapViews[0] are the same
     * SparseArray, and both branches below write to one place.
     */
    val recycler: ViewRecycler = ViewRecycler().also {
        val scrapViews = Array(1) { SparseArray<View>() }
        it.viewTypeCount = 1
        it.currentScrapViews = scrapViews[0]
        it.scrapViews = scrapViews
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        if (recycler.viewTypeCount == 1) {
            recycler.currentScrapViews.put(position, view)
        } else {
            recycler.scrapViews[0].put(position, view)
        }
        view.setAccessibilityDelegate(null)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Looks in scrap only for a view stored under this exact position. If there is none,
        // decodedView is null and a fresh layout is inflated below.
        val decodedView = if (recycler.viewTypeCount == 1) {
            ViewRecycler.retrieveFromScrap(recycler.currentScrapViews, position)
        } else {
            val scrapViews = recycler.scrapViews
            if (scrapViews.isNotEmpty()) ViewRecycler.retrieveFromScrap(scrapViews[0], position) else null
        }
        // Only WeldeTorActivity.GalleryAdapter subclasses can build pages; any other throws
        // ClassCastException.
        val adapter = this as WeldeTorActivity.GalleryAdapter
        // The layout is inflated without a parent and left unattached, because container.addView
        // attaches it below.
        val currentView = decodedView ?: LayoutInflater.from(adapter.context)
            .inflate(R.layout.item_gallery_weldetor, null as ViewGroup?, false)

        currentView.tag = Integer.valueOf(position)

        val imageView = currentView.findViewById<ImageView>(R.id.ivTheme)
        val textView = currentView.findViewById<TextView>(R.id.tvThemeTxt)

        FragmentHelper.with(adapter.context)
            .load(adapter.themes[position].themeImage)
            .into(imageView)

        textView.setText(adapter.themes[position].name)
        container.addView(currentView)

        return currentView
    }

    /**
     * Each page object is the view itself, so an identity check matches what instantiateItem
     * returned.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun notifyDataSetChanged() {
        // Move the active views into the scrap heaps
        val activeViews = recycler.activeViews
        val activeViewTypes = recycler.activeViewTypes
        val multipleScraps = recycler.viewTypeCount > 1
        var scrapViews = recycler.currentScrapViews
        // Walks the slots from last to first. Each non-null view goes to scrap under its slot
        // index, and its slot is reset to null with type -1.
        for (i in activeViews.indices.reversed()) {
            val view = activeViews[i]
            if (view != null) {
                val viewType = activeViewTypes[i]
                activeViews[i] = null
                activeViewTypes[i] = -1
                // A view with a negative type leaves the active list but is not scrapped.
                if (viewType >= 0) {
                    if (multipleScraps) {
                        scrapViews = recycler.scrapViews[viewType]
                    }
                    scrapViews.put(i, view)
                    view.setAccessibilityDelegate(null)
                }
            }
        }

        // Keep no more scrap views per type than there are active views
        val maxViews = recycler.activeViews.size
        val viewTypeCount = recycler.viewTypeCount
        val allScrapViews = recycler.scrapViews
        for (type in 0 until viewTypeCount) {
            val scrap = allScrapViews[type]
            val size = scrap.size()
            // For example, 5 scrapped views and 3 active slots give extras = 2, which removes
            // indices 4 and 3. Because SparseArray sorts its keys ascending, these are the two
            // highest positions. When extras is zero or less, nothing is removed.
            val extras = size - maxViews
            var index = size - 1
            for (j in 0 until extras) {
                scrap.remove(scrap.keyAt(index))
                index--
            }
        }
        super.notifyDataSetChanged()
    }
}
