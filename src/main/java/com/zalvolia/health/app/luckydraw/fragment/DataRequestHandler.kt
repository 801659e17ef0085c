/*
 * Ignores both callback arguments and asks the fragment to fetch its data again by sending
 * WHAT_NEED_GET_DATA.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.content.Intent
import android.os.Message

class DataRequestHandler(val fragment: LuckyCountFragment) : (Int, Intent?) -> Unit {
    override fun invoke(p1: Int, p2: Intent?) {
        fragment.sendMessage(Message.obtain(null, LuckyCountFragment.WHAT_NEED_GET_DATA))
    }

}
