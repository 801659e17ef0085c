/*
 * Stateless refresh callback that clears the layout's refreshing state and does nothing else.
 */
package com.zalvolia.health.app.home.community

import com.baoyz.widget.PullRefreshLayout

object PullRefreshStopAction : (PullRefreshLayout) -> Unit {
    override fun invoke(refresh: PullRefreshLayout) {
        refresh.setRefreshing(false)
    }
}
