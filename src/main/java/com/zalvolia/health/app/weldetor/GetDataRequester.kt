/*
 * Ignores both arguments and posts a WHAT_NEED_GET_DATA message to the fragment each time it is
 * invoked.
 */
package com.zalvolia.health.app.weldetor

import android.content.Intent
import android.os.Message

class GetDataRequester(
    private val fragment: WeldeTorCountFragment,
) : (Int, Intent?) -> Unit {
    override fun invoke(p1: Int, p2: Intent?) {
        fragment.sendMessage(Message.obtain(null, WeldeTorCountFragment.WHAT_NEED_GET_DATA))
    }
}
