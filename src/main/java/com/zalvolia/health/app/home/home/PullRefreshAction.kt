/*
 * Handles a pull-to-refresh gesture by posting message 8 to the fragment, reloading the user level
 * and the All tab, and then calling callback with false.
 */
package com.zalvolia.health.app.home.home

import android.os.Message
import com.baoyz.widget.PullRefreshLayout
import app.home.HomeTab

class PullRefreshAction(
    private val fragment: HomeFragment,
    private val callback: (Boolean) -> Unit
) : (PullRefreshLayout) -> Unit {

    /**
     * view is not used.
     */
    override fun invoke(view: PullRefreshLayout) {
        val refreshMessage = Message.obtain()
        refreshMessage.what = 8
        fragment.sendMessage(refreshMessage)
        fragment.callUserLevel()
        fragment.homeAPIResponseSuccessed = false
        fragment.presenter?.loadTab(HomeTab.All)
        callback.invoke(false)
    }
}
