package com.zalvolia.health.extension

import com.baoyz.widget.PullRefreshLayout

/**
 * Runs action on each pull-to-refresh of this layout.
 */
fun PullRefreshLayout.setRefreshListener(action: () -> Unit) {
    setOnRefreshListener { action() }
}
