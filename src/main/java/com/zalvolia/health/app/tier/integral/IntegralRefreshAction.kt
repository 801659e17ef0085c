/*
 * A refresh callback for the load-more adapter that ignores its adapter argument and tells the
 * fragment's presenter to refresh.
 */
package com.zalvolia.health.app.tier.integral

import app.loadmore.LoadMoreWrapperAdapter

class IntegralRefreshAction(private val fragment: IntegralDetailFragment) : (LoadMoreWrapperAdapter<*>) -> Unit {
    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        fragment.presenter.refresh()
    }
}
