/*
 * Pages a ViewPager through a list of chart options, one ChartComponent per entry. The view
 * created for a page is also that page's key object, so creating a page, destroying it and
 * matching views to pages all work on that same object.
 */
package app.datasource

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalvolia.health.app.melriLix.components.ChartComponent
import java.util.ArrayList

class ChartPagerAdapter(@JvmField val chartOptions: ArrayList<ChartComponent.Options>) : PagerAdapter() {

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val context = container.context
		// A new chart view with null attributes is built for every page; no view is reused between
		// pages.
		val chartComponent: ChartComponent = ChartComponent(context, null)
		container.addView(chartComponent)
		val chartOption = chartOptions[position]
		chartComponent.options = chartOption
		return chartComponent
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as ChartComponent)
	}

	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		return view === `object`
	}

	override fun getCount(): Int {
		return chartOptions.size
	}

	fun getOption(position: Int): ChartComponent.Options {
		return chartOptions[position]
	}

}
