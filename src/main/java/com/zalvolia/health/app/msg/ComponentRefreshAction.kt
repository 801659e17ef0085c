/*
 * Load-more adapter callback that ignores the adapter and asks the component's presenter to load
 * messages.
 */
package com.zalvolia.health.app.msg

import app.loadmore.LoadMoreWrapperAdapter

class ComponentRefreshAction(val component: MessageCenterComponent) : (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(p1: LoadMoreWrapperAdapter<*>) {
        component.presenter.loadMessages()
    }
}
