/*
 * Turns lucky-draw detail data that arrives by message into the item list of a
 * DynamicLuckyCountFragment. The handler builds a new adapter wired to an answer presenter and a
 * refresh listener. It then maps each sorted prize opportunity to a LuckyDrawState and attaches
 * the adapter to the fragment's recycler view.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import app.luckydraw.LuckyDrawAnswerApiImpl
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.luckydraw.ui.DynamicLuckyCountAdapter
import app.luckydraw.ui.DynamicPrizeComparator
import app.mvp.MvpComponent
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import luckydraw.LuckyDrawState

class DynamicLuckyCountDataHandler(val fragment: DynamicLuckyCountFragment) :
    (Message, Message) -> Unit {

    override fun invoke(msg: Message, sender: Message) {
        // Only messages whose what is 10000 are handled, and their obj must be a
        // LuckyDrawDetailData or the cast throws.
        if (msg.what == 10000) {
            val luckyDrawDetailData = msg.obj as LuckyDrawDetailData
            // Each handled message replaces the fragment's adapter, so earlier items are dropped
            // rather than merged.
            fragment.adapter = DynamicLuckyCountAdapter(
                drawId = luckyDrawDetailData.luckyDrawId,
                answerSubmitter = LuckyDrawAnswerPresenterImpl(
                    MvpComponent(fragment, LuckyDrawAnswerApiImpl(), null)
                ),
                resultCallback = DynamicLuckyCountRefreshListener(fragment)
            )
            fragment.adapter?.memberLevel = luckyDrawDetailData.userLevel
            val prizeOpportunity = luckyDrawDetailData.prizeOpportunity
            // List order comes from DynamicPrizeComparator, not from the order in
            // prizeOpportunity.
            fragment.adapter?.setItems(prizeOpportunity.sortedWith(DynamicPrizeComparator()).map {
                // Quiz tasks (type 88) take their type from the answer state of the question
                val luckyDrawState =
                    if (it.taskType == 88) when (luckyDrawDetailData.question?.answerState) {
                        // For example, a type-88 task with answerState 3 stays 88 and answerState
                        // 1 gives 99; any other value, or a null question, gives 100.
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
                    ds.total = it.acquiredChanceCount
                    ds.title = it.missionImage
                    ds.subtitle = it.promoUnderCopy
                    ds.buttonText = it.missionName
                    ds.description = it.upgradeCopy
                    ds.redirectInfo = it.redirectInfo
                }
            })
            // view!! throws when the fragment has no view, so this handler must run while that
            // view exists.
            fragment.view!!.findViewById<RecyclerView>(R.id.recycler_List)
                .setAdapter(fragment.adapter)
            fragment.adapter?.notifyDataSetChanged()
        }
    }


}
