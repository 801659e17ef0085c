/*
 * Builds the hot challenge list. Each page is fetched through the presenter's ongoing loader, and
 * items are shown in a LoadMoreActivityAdapter. A single placeholder ChallengeInfo serves as the
 * header item.
 */
package com.zalvolia.health.app.challenge.challengeList

import android.content.Context
import android.util.AttributeSet
import activity.list.ActivityListPresenter
import activity.list.ActivityListPresenterImpl
import activity.list.ChallengeRouter
import app.activity.list.LoadMoreActivityAdapter
import app.challenge2.ChallengeInfo
import app.ui.adapter.BaseListAdapter
import app.bridge.Y

class ChallengeListOfHotComponent constructor(
        context: Context, attrs: AttributeSet?
) : BaseChallengeListComponent(context, attrs) {

    companion object {
        /**
         * This single instance lets removeHeaderItem find and remove the same object that
         * addHeaderItem inserted.
         */
        val PLACEHOLDER_ITEM = ChallengeInfo(-1, app.bridge.Y.a(1075), "", 0, "")
    }

    override fun createAdapter(router: ChallengeRouter): BaseListAdapter<ChallengeInfo> {
        return LoadMoreActivityAdapter(router)
    }

    override fun addHeaderItem(adapter: BaseListAdapter<ChallengeInfo>) {
        adapter.replaceItems(listOf(PLACEHOLDER_ITEM))
    }

    override fun removeHeaderItem(adapter: BaseListAdapter<ChallengeInfo>) {
        adapter.items.remove(PLACEHOLDER_ITEM)
        adapter.notifyDataSetChanged()
    }

    /**
     * The cast throws ClassCastException if the presenter is not ActivityListPresenterImpl.
     */
    override fun loadPage(page: Int, presenter: ActivityListPresenter) {
        (presenter as ActivityListPresenterImpl).loadOngoing(page)
    }
}
