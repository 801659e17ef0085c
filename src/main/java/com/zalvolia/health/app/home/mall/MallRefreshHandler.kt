package com.zalvolia.health.app.home.mall

import com.baoyz.widget.PullRefreshLayout

/**
 * Handles pull-to-refresh events by reloading shop info.
 */
class MallRefreshHandler(private val fragment: MallFragment) : (PullRefreshLayout) -> Unit {
    /**
     * The layout argument is unused; the spinner is not stopped here.
     */
    override fun invoke(pullRefreshLayout: PullRefreshLayout) {
        fragment.loadingShopInfo()
    }
}
