/*
 * A retry callback that, like the refresh action, ignores the adapter and calls refresh on the
 * fragment's presenter.
 */
package com.zalvolia.health.app.tier.integral

import app.loadmore.LoadMoreWrapperAdapter

class IntegralRetryAction(private val fragment: IntegralDetailFragment) : (LoadMoreWrapperAdapter<*>) -> Unit {
    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        fragment.presenter.refresh()
    }
}
