/*
 * Handles a pull on the mine tab's refresh layout by reloading MineComponent, passing
 * MineRefreshCompleteStopper so the spinner is cleared once loading completes.
 */
package com.zalvolia.health.app.home.mine

import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R

/**
 * Reloads the mine component on pull-to-refresh.
 */
class MineRefreshListener(private val fragment: MineFragment) : (PullRefreshLayout) -> Unit {
    override fun invoke(pullRefreshLayout: PullRefreshLayout) {
        fragment.requireView().findViewById<MineComponent>(R.id.component_mine)
            .loadData(MineRefreshCompleteStopper(fragment))
    }
}
