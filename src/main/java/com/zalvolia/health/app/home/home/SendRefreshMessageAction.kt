/*
 * Posts a pooled Message with what set to 8 to the home fragment, the same code PullRefreshAction
 * sends.
 */
package com.zalvolia.health.app.home.home

import android.os.Message

class SendRefreshMessageAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val refreshMessage = Message.obtain()
        refreshMessage.what = 8
        fragment.sendMessage(refreshMessage)
    }
}
