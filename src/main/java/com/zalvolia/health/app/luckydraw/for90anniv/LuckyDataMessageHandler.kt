/*
 * Fragment message observer that rebuilds the lucky draw chance list when a WHAT_DATA_CHANGED
 * message carries LuckyDrawDetailData; messages with any other what are ignored. It creates a new
 * adapter wired to an answer presenter and to AnswerOverIntentHandler. It then sorts the prize
 * opportunities with TaskTypeComparator, turns each one into a LuckyDrawState, and attaches the
 * adapter to the fragment's RecyclerView.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerApiImpl
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import com.zalvolia.health.R
import anniversary.LuckyDrawAdapter
import anniversary.TaskTypeComparator
import app.mvp.MvpComponent
import luckydraw.LuckyDrawState
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData

class LuckyDataMessageHandler(private val fragment: For90AnniversaryLuckyCountFragment)
    : (Message, Message) -> Unit {

    override fun invoke(msg: Message, old: Message) {
        when (msg.what) {
            For90AnniversaryLuckyCountFragment.WHAT_DATA_CHANGED -> {
                val detailData = msg.obj as LuckyDrawDetailData

                // Each data message creates a fresh adapter and presenter that replace the
                // previous ones; when an answer finishes, AnswerOverIntentHandler triggers a
                // reload.
                fragment.adapter = LuckyDrawAdapter(
                    detailData.luckyDrawId,
                    LuckyDrawAnswerPresenterImpl(
                        MvpComponent(
                            fragment,
                            LuckyDrawAnswerApiImpl(),
                            null
                        )
                    ),
                    AnswerOverIntentHandler(fragment)

                ).also { it.memberLevel = detailData.userLevel }
                val opportunities = detailData.prizeOpportunity
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.setItems(
                        opportunities.sortedWith(TaskTypeComparator())
                            .map {
                                // Task type 88 is shown as 88, 99 or 100 depending on the question's answer state
                                val taskType = if (it.taskType == 88) {
                                    val question = detailData.question
                                    // A null question, or any answerState other than 3 or 1, maps
                                    // to 100; for example, answerState 2 gives 100.
                                    when {
                                        question?.answerState == 3 -> 88
                                        question?.answerState == 1 -> 99
                                        else -> 100
                                    }
                                } else {
                                    it.taskType
                                }
                                LuckyDrawState(
                                    it.count,
                                    taskType,
                                    it.taskState == 2,
                                    detailData.question
                                )
                            }
                    )
                }

                // view!! throws if the message arrives after the fragment's view is destroyed;
                // notifyDataSetChanged then redraws the newly attached adapter.
                fragment
                    .view!!
                    .findViewById<RecyclerView>(R.id.recycler_List)
                    .adapter = fragment.adapter
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
