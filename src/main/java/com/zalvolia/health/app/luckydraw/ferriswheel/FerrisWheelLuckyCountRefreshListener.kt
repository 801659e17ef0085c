/*
 * Result callback for the ferris-wheel adapter: whatever id and intent it receives, it posts a
 * message with what 10001 to its fragment.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.content.Intent
import android.os.Message

class FerrisWheelLuckyCountRefreshListener(val fragment: FerrisWheelLuckyCountFragment) :
    (Int, Intent?) -> Unit {

    override fun invoke(id: Int, arg: Intent?) {
        fragment.sendMessage(Message.obtain(null, 10001))
    }
}
