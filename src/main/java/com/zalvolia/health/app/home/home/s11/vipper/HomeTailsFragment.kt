/*
 * Shows a horizontally paging banner of TailOf711 items and keeps it in step with TailsPresenter.
 * onCreate inflates the layout, puts the adapter on bannerPager, wires the inner ViewPager2 to
 * that adapter and a page-change listener, then asks the presenter to load. It loads again
 * whenever an observed message has what equal to 11. The presenter answers through bindTails or
 * noTails, which set the parent's top margin, fill or empty the adapter, and move the banner to a
 * page that still exists.
 */
package com.zalvolia.health.app.home.home.s11.vipper

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.R
import com.zalvolia.health.app.home.home.tails.view.TailsBannerPager
import com.zalvolia.health.app.home.home.tails.view.TailsPointsGroup
import com.zalvolia.health.basic.BaseFragment
import app.mvp.MvpComponent
import app.common.api.IntentProxyFactory
import app.tails.DiscountRouter
import app.tails.TailsPresenter
import app.tails.TailsRepositoryImpl
import app.tails.TailsView
import app.health.tail.TailItemAdapter
import banner.pager.BannerPageChangeListener
import app.tail.TailOf711
import app.ui2.Utils

/**
 * V -> HomeTailsFragment
 * I -> TailsRepositoryImpl
 * P -> TailsPresenter
 * E -> TailOf711
 * R -> DiscountRouter
 */
class HomeTailsFragment : BaseFragment(), TailsView {

    /**
     * Ten dp in pixels; lazy because requireContext throws until the fragment is attached.
     */
    private val visibleMargin by lazy { Utils.dpToPx(requireContext(), 10f) }

    private val route by lazy {
        IntentProxyFactory.createForContext(
            requireContext(),
            DiscountRouter::class.java
        )
    }

    lateinit var bannerPager: TailsBannerPager

    /**
     * This one adapter instance is set on bannerPager in onCreate and later filled by bindDataList
     * or emptied by clear.
     */
    private val adapter by lazy { TailItemAdapter(route) }

    /**
     * The fragment is passed both as the view and to the repository, so results come back through
     * bindTails or noTails.
     */
    private val presenter by lazy {
        TailsPresenter(MvpComponent(this, TailsRepositoryImpl(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_home_tails) {
            bannerPager = it.findViewById(R.id.bannerPager)
            bannerPager.adapter = adapter
            // Inflate the banner content only once, then hook the inner pager up to the banner's adapter
            val banner = bannerPager
            if (!banner.initialized) {
                banner.initialized = true
                banner.addView(View.inflate(banner.context, com.hangseng.gbawellness.R.layout.view_711, null))
            }
            val viewPager = banner.findViewById<ViewPager2>(R.id.viewPager)
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The inner pager shares the banner's adapter, so notifyDataSetChanged on
            // bannerPager.adapter also refreshes these pages.
            viewPager.adapter = banner.adapter
            viewPager.registerOnPageChangeCallback(BannerPageChangeListener(banner))
            observe { _, message ->
                if (message.what == 11) {
                    presenter.loadTails()
                }
            }
            // First load; later reloads come only from the message check above.
            presenter.loadTails()
        }
    }

    override fun bindTails(tails: List<TailOf711>) {
        setMarginTop(visibleMargin)
        bindDataList(tails)
        notifyDataSetChanged()
    }

    private fun bindDataList(tails: List<TailOf711>) {
        adapter.setItems(tails)
    }

    private fun clear() {
        adapter.clearItems()
    }

    private fun notifyDataSetChanged() {
        bannerPager.adapter.notifyDataSetChanged()
        // Clamps the current dot page to the new item count: with 3 items and page 5 it goes to 2,
        // with page 1 it stays 1, and with no items it goes to 0.
        val position = if (bannerPager.adapter.itemCount == 0) 0
        else if (bannerPager.adapter.itemCount > bannerPager.findViewById<TailsPointsGroup>(R.id.viewPoints).currentPage) bannerPager.findViewById<TailsPointsGroup>(
            R.id.viewPoints
        ).currentPage
        else bannerPager.adapter.itemCount - 1
        bannerPager.goToPage(position)
    }

    private fun setMarginTop(marginTop: Int) {
        (this@HomeTailsFragment.view?.parent as? ViewGroup)?.apply {
            val layoutParams =
                layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = marginTop
            // Assigning the params back makes the view apply the changed margin.
            this.layoutParams = layoutParams
        }
    }

    /**
     * With no items the margin collapses to 0 and, after clear, the page is reset to 0.
     */
    override fun noTails() {
        setMarginTop(0)
        clear()
        notifyDataSetChanged()
    }
}
