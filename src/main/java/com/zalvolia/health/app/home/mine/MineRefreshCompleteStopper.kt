package com.zalvolia.health.app.home.mine

import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R

/**
 * Stops the pull-refresh spinner after data loading completes.
 */
class MineRefreshCompleteStopper(private val fragment: MineFragment) : () -> Unit {
    /**
     * Passed to loadData after a pull-to-refresh; requireView throws if the view is gone by then.
     */
    override fun invoke() {
        fragment.requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .setRefreshing(false)
    }
}
