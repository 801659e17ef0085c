/*
 * Reacts to fragment messages by rebuilding or clearing the mission list. On a data-changed
 * message it builds a fresh adapter, wiring a presenter that reports to the fragment and a
 * requester that asks the fragment for data again. It then sorts the missions, copies them into
 * list items and attaches the adapter to the fragment's RecyclerView. On an empty message it
 * clears whatever adapter is present. Only the first message's what field is examined.
 */
package com.zalvolia.health.app.weldetor

import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorThemeDetailResp
import app.luckydraw.LuckyDrawAnswerApiImpl
import app.luckydraw.LuckyDrawAnswerPresenterImpl
import app.mvp.MvpComponent
import app.weldetor.LuckyCountItem
import app.weldetor.LuckyDrawAdapter
import app.weldetor.MissionComparator

class DataMessageHandler(
    private val fragment: WeldeTorCountFragment,
) : (Message, Message) -> Unit {
    override fun invoke(
        p1: Message,
        p2: Message,
    ) {
        if (p1.what == WeldeTorCountFragment.WHAT_DATA_CHANGED) {
            // obj must be a WeldeTorThemeDetailResp, or the cast throws ClassCastException.
            val data = p1.obj as WeldeTorThemeDetailResp
            // A new adapter replaces the previous one on every data message, so older item state
            // is dropped.
            val adapter = LuckyDrawAdapter(
                0,
                LuckyDrawAnswerPresenterImpl(
                    MvpComponent(
                        fragment,
                        LuckyDrawAnswerApiImpl(),
                        null,
                    )
                ),
                GetDataRequester(fragment)
            )
            fragment.adapter = adapter
            val list = data.data.missionList
            // Item fields are filled from differently named mission fields, for example
            // rewardCards into position and status into maxCount; every item gets type 1.
            fragment.adapter?.setItems(list.sortedWith(MissionComparator()).map { question ->
                LuckyCountItem(0, 0, false, null).apply {
                    type = 1
                    hint = question.name
                    label = question.image
                    position = question.rewardCards
                    note = question.description
                    timestamp = question.endTime
                    sortOrder = question.id
                    selected = question.isCompleted
                    maxCount = question.status
                }
            })
            // view!! throws if the fragment's view is not created or already destroyed when the
            // message arrives.
            fragment.view!!.findViewById<RecyclerView>(R.id.recycler_List).adapter =
                fragment.adapter
            fragment.adapter?.notifyDataSetChanged()
        }
        // Does nothing when no adapter exists yet or after onDestroy has cleared it.
        if (p1.what == WeldeTorCountFragment.WHAT_EMPTY) {
            fragment.adapter?.setItems(arrayListOf())
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
