package app.activity

import com.baoyz.widget.PullRefreshLayout

/**
 * Runs action with the layout each time the user pulls it to refresh.
 */
fun bindRefresh(layout: PullRefreshLayout, action: (PullRefreshLayout) -> Unit) {
    layout.setOnRefreshListener { action(layout) }
}
