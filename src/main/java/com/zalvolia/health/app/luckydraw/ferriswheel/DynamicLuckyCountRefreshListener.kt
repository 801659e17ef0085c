/*
 * Serves as the adapter's result callback: it ignores both arguments and posts a message with what
 * 10001 to its fragment.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.content.Intent
import android.os.Message

class DynamicLuckyCountRefreshListener(val fragment: DynamicLuckyCountFragment) :
    (Int, Intent?) -> Unit {

    override fun invoke(id: Int, arg: Intent?) {
        fragment.sendMessage(Message.obtain(null, 10001))
    }
}
