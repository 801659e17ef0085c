/*
 * Handles theme page selection in the activity's pager. For the theme at the selected position, it
 * requests the theme's detail, stores the selected index in the gallery adapter and currentPage in
 * the activity, and refreshes the pager. It then sets the left and right arrow visibility. Scroll
 * callbacks do nothing.
 */
package app.weldetor

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.retrofit_data.entity.resposne.SCListData
import kotlinx.android.synthetic.main.activity_stamp_card.*

class ThemePageChangeListener(private val activity: WeldeTorActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // Without a gallery adapter, a page change updates nothing.
        val mThemeAdapter = activity.galleryAdapter ?: return

        // A position at or beyond the adapter's count gives null, which skips every update below.
        val curItem: SCListData? =
                if (position < mThemeAdapter.count) {
                    mThemeAdapter.themes[position]
                } else
                    null

        if (curItem != null) {
            activity.presenter.loadWeldeTorDetail(curItem.id, null)
            activity.galleryAdapter?.selectedIndex = position
            activity.viewPager.let {
                val mAdapter = it.adapter ?: return@let
                // Makes the pager rebind its pages after the selected index has changed.
                mAdapter.notifyDataSetChanged()

            }
            // The arrow checks below read currentPage, so it has to be set first.
            activity.currentPage = position
            // With one theme or none, both arrows hide. Otherwise the left arrow hides only on the
            // first page.
            activity.ivThemeLeft.visibility =
                    if (activity.galleryAdapter!!.count <= 1) {
                        View.GONE
                    } else {
                        if (activity.currentPage == 0) View.GONE else View.VISIBLE
                    }

            // The right arrow hides from position themeCount - 1 onward.
            activity.ivThemeRight.visibility =
                    if (activity.galleryAdapter!!.count <= 1) {
                        View.GONE
                    } else {
                        // With pageCount 4, page 3 hides the right arrow and pages 0 to 2 show it.
                        if (activity.currentPage >= activity.pageCount - 1) View.GONE else View.VISIBLE
                    }
        }

    }
}
