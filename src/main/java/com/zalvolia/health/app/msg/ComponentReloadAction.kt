/*
 * Adapter callback that ignores its argument and asks the component's presenter to load messages,
 * the same as ComponentRefreshAction.
 */
package com.zalvolia.health.app.msg

import app.loadmore.LoadMoreWrapperAdapter

class ComponentReloadAction(val component: MessageCenterComponent) : (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(p1: LoadMoreWrapperAdapter<*>) {
        component.presenter.loadMessages()
    }
}
