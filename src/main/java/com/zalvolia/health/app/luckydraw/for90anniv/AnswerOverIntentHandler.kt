/*
 * Result callback that ignores both its result code and its intent, and asks the count fragment to
 * reload by sending it a new WHAT_NEED_GET_DATA message.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.content.Intent
import android.os.Message

class AnswerOverIntentHandler(private val fragment: For90AnniversaryLuckyCountFragment)
    : (Int, Intent?) -> Unit {

    override fun invoke(p1: Int, p2: Intent?) {
        fragment.sendMessage(
            Message.obtain(
                null,
                For90AnniversaryLuckyCountFragment.WHAT_NEED_GET_DATA
            )
        )
    }

}
