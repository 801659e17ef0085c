/*
 * Adapts a (position, intent) callback into a WHAT_NEED_GET_DATA message sent through the
 * fragment's sendMessage, ignoring both arguments.
 */
package com.zalvolia.health.app.luckydraw.solravex

import android.content.Intent
import android.os.Message
import com.zalvolia.health.basic.BaseFragment

class SolravexAnswerOverCallback(val fragment: SolravexLuckyCountFragment) : (Int, Intent?) -> Unit {

    override fun invoke(position: Int, intent: Intent?) {
        val baseFragment: BaseFragment = fragment
        baseFragment.sendMessage(Message.obtain(null, SolravexLuckyCountFragment.WHAT_NEED_GET_DATA))
    }
}
