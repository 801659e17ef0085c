/*
 * Fills the load-more footer's TextView with the fragment's end-of-list string.
 * DataReceivedHandler passes it to loadMoreEnd.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.widget.TextView
import com.hangseng.gbawellness.R

class EndMessageSetter(val fragment: LuckyCountFragment) :
    (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        p1.text = fragment.getString(R.string.load_end_msg_lucky_count)
    }

}
