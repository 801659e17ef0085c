/*
 * Reacts to a WHAT_DATA_CHANGED message by building a new task adapter from the
 * LuckyDrawDetailData it carries and installing it on the fragment's list. Any other message code
 * is ignored, and the second message is never read. Each prize opportunity becomes a
 * LuckyDrawState, with question tasks given a type from the current answer state.
 */
package com.zalvolia.health.app.luckydraw.solravex

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerApiImpl
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import app.solravex.SolravexLuckyAdapter
import app.mvp.MvpComponent
import luckydraw.LuckyDrawState

class SolravexDataUpdateCallback(val fragment: SolravexLuckyCountFragment) : (Message, Message) -> Unit {

    override fun invoke(firstMessage: Message, secondMessage: Message) {

        if (firstMessage.what == SolravexLuckyCountFragment.WHAT_DATA_CHANGED) {
            // The obj must be a LuckyDrawDetailData; the unchecked cast throws otherwise.
            val data = firstMessage.obj as LuckyDrawDetailData
            // A fresh adapter replaces any previous one on every update, and its
            // SolravexAnswerOverCallback makes a finished answer post WHAT_NEED_GET_DATA back to
            // the fragment.
            fragment.adapter = SolravexLuckyAdapter(data.luckyDrawId,
                LuckyDrawAnswerPresenterImpl(MvpComponent(fragment, LuckyDrawAnswerApiImpl(), null)), SolravexAnswerOverCallback(fragment))
            fragment.adapter?.memberLevel = data.userLevel

            val prizeOpportunity = data.prizeOpportunity
            fragment.adapter?.setItems(prizeOpportunity.map { opportunity ->
                // Question tasks take their type from the answer state
                val type = if (opportunity.taskType == 88) {
                    val question = data.question
                    // A question task keeps 88 when answerState is 3 and becomes 99 when it is 1.
                    // Any other state, or no question, gives 100.
                    when (question?.answerState) {
                        3 -> 88
                        1 -> 99
                        else -> 100
                    }
                } else {
                    opportunity.taskType
                }

                // The constructor receives count, but count is then overwritten with max and total
                // with acquiredChanceCount, so count 1 and max 3 ends as count 3; taskState 2
                // becomes the boolean flag.
                val state = LuckyDrawState(opportunity.count, type, opportunity.taskState == 2, data.question)
                state.count = opportunity.max
                state.total = opportunity.acquiredChanceCount
                state
            })
            // view!! throws if the fragment has no view yet, and this is the point where the list
            // first gets an adapter.
            fragment.view!!.findViewById<RecyclerView>(R.id.recycler_List).adapter = fragment.adapter
            fragment.adapter?.notifyDataSetChanged()
            return
        }
    }
}
