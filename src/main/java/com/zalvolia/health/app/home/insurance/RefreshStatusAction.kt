/*
 * Pull-to-refresh callback: stops the refreshing indicator, then calls the fragment's
 * checkQHMSOnlineStatus.
 */
package com.zalvolia.health.app.home.insurance

import com.baoyz.widget.PullRefreshLayout

internal class RefreshStatusAction(private val fragment: InsuranceFragment): (PullRefreshLayout) -> Unit {

    override fun invoke(layout: PullRefreshLayout) {

        layout.setRefreshing(false)

        fragment.checkQHMSOnlineStatus()
    }
}
