/*
 * MineFragment's entrance observer passes this to loadData; calling it turns off the pull-refresh
 * spinner, and requireView throws if the view is gone.
 */
package com.zalvolia.health.app.home.mine

import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R

/**
 * Stops the pull-refresh spinner.
 */
class MineLoggedOutRefreshStopper(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<PullRefreshLayout>(R.id.pullRefreshLayout)
            .setRefreshing(false)
    }
}
