/*
 * Handles WHAT_DATA_CHANGED messages by loading the received draw detail into the fragment's
 * adapter. It sets the member level, builds one LuckyDrawState per prize opportunity, switches the
 * footer to its end state and then refreshes the whole list. Only the first Message is read, and
 * other what codes are ignored.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.os.Message
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import luckydraw.LuckyDrawState

class DataReceivedHandler(val fragment: LuckyCountFragment) : (Message, Message) -> Unit {
    override fun invoke(p1: Message, p2: Message) {
        when (p1.what) {
            LuckyCountFragment.WHAT_DATA_CHANGED -> {
                val resultData = p1.obj as LuckyDrawDetailData
                fragment.adapter?.delegate?.memberLevel = resultData.userLevel

                val dataList = resultData.prizeOpportunity
                fragment.adapter?.delegate?.setItems(ArrayList(dataList.map {
                    // A taskState of exactly 2 becomes true. For example, a state of 1 gives
                    // false.
                    LuckyDrawState(it.count, it.taskType, it.taskState == 2)
                }))

                fragment.adapter?.let { adapter ->
                    val endMessageSetter = EndMessageSetter(fragment)
                    // Switch the load-more footer to its end state
                    adapter.loadMoreEnd(endMessageSetter)
                }
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }

}
