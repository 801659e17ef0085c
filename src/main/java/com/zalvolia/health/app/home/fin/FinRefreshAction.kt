/*
 * Refresh callback that clears the spinner first, then calls dynamicGet on the FinFitFragment it
 * was built with.
 */
package com.zalvolia.health.app.home.fin

import com.baoyz.widget.PullRefreshLayout

class FinRefreshAction(private val fragment: FinFitFragment) : (PullRefreshLayout) -> Unit {
    override fun invoke(view: PullRefreshLayout) {
        view.setRefreshing(false)
        fragment.dynamicGet()
    }
}
