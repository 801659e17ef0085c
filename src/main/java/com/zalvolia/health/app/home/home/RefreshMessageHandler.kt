/*
 * Reloads the user level and the News tab only when the second message's what is 1; any other
 * value does nothing, and the first message is ignored.
 */
package com.zalvolia.health.app.home.home

import android.os.Message
import app.home.HomeTab

class RefreshMessageHandler(
    private val fragment: HomeFragment
) : (Message, Message) -> Unit {

    override fun invoke(msg: Message, msg1: Message) {
        if (msg1.what == 1) {
            fragment.callUserLevel()
            fragment.homeAPIResponseSuccessed = false
            fragment.presenter?.loadTab(HomeTab.News)
        }
    }
}
