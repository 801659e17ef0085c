/*
 * Fills a FerrisWheelLuckyCountFragment's list from lucky-draw detail data carried by a message.
 * It builds a For90AnniversaryAdapter with an answer presenter and a refresh listener, and maps
 * each sorted prize opportunity to a LuckyDrawState. Only max and acquiredChanceCount are copied
 * onto each state.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerApiImpl
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.luckydraw.ui.For90AnniversaryAdapter
import app.luckydraw.ui.For90PrizeComparator
import app.mvp.MvpComponent
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import luckydraw.LuckyDrawState

class FerrisWheelLuckyCountDataHandler(val fragment: FerrisWheelLuckyCountFragment) :
    (Message, Message) -> Unit {

    override fun invoke(msg: Message, sender: Message) {
        // Messages whose what is not 10000 are ignored, and obj must be a LuckyDrawDetailData.
        if (msg.what == 10000) {
            val luckyDrawDetailData = msg.obj as LuckyDrawDetailData
            // A fresh adapter replaces any earlier one on each handled message.
            fragment.adapter = For90AnniversaryAdapter(
                drawId = luckyDrawDetailData.luckyDrawId,
                answerSubmitter = LuckyDrawAnswerPresenterImpl(
                    MvpComponent(fragment, LuckyDrawAnswerApiImpl(), null)
                ),
                resultCallback = FerrisWheelLuckyCountRefreshListener(fragment)
            )
            fragment.adapter?.memberLevel = luckyDrawDetailData.userLevel
            val prizeOpportunity = luckyDrawDetailData.prizeOpportunity
            // Order comes from For90PrizeComparator, not from prizeOpportunity as received.
            fragment.adapter?.setItems(prizeOpportunity.sortedWith(For90PrizeComparator()).map {
                // Quiz tasks take their task type from the answer state of the question
                val luckyDrawState =
                    if (it.taskType == 88) when (luckyDrawDetailData.question?.answerState) {
                        // Answer state 3 keeps 88 and 1 maps to 99; anything else, including a
                        // missing question, maps to 100.
                        3 -> 88
                        1 -> 99
                        else -> 100
                    } else it.taskType
                LuckyDrawState(
                    id = it.count,
                    type = luckyDrawState,
                    isFinished = it.taskState == 2,
                    question = luckyDrawDetailData.question
                ).also { ds ->
                    ds.count = it.max
                    // Only count and total are set here; the other display fields keep whatever
                    // LuckyDrawState starts with.
                    ds.total = it.acquiredChanceCount
                }
            })
            // Needs the fragment's view, because view!! throws if it is null.
            fragment.view!!.findViewById<RecyclerView>(R.id.recycler_List)
                .setAdapter(fragment.adapter)
            fragment.adapter?.notifyDataSetChanged()
        }
    }


}
