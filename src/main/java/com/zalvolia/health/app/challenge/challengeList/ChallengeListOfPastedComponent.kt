/*
 * Configures the shared challenge list component: each page request is forwarded to the
 * presenter's loadEnded, and rows are bound by an ActivityAdapter built with the router. The
 * header hooks are left empty, so this list never adds or removes a header item.
 */
package com.zalvolia.health.app.challenge.challengeList

import activity.list.ActivityListPresenter
import activity.list.ActivityListPresenterImpl
import activity.list.ChallengeRouter
import android.content.Context
import android.util.AttributeSet
import app.activity.list.ActivityAdapter
import app.challenge2.ChallengeInfo
import app.ui.adapter.BaseListAdapter

class ChallengeListOfPastedComponent(context: Context, attrs: AttributeSet?) :
    BaseChallengeListComponent(context, attrs) {

    override fun createAdapter(router: ChallengeRouter): BaseListAdapter<ChallengeInfo> {
        return ActivityAdapter(router)
    }

    /**
     * The presenter must be an ActivityListPresenterImpl; any other implementation makes this cast
     * throw ClassCastException.
     */
    override fun loadPage(page: Int, presenter: ActivityListPresenter) {
        (presenter as ActivityListPresenterImpl).loadEnded(page)
    }

    override fun addHeaderItem(adapter: BaseListAdapter<ChallengeInfo>) {
        // Do nothing
    }

    override fun removeHeaderItem(adapter: BaseListAdapter<ChallengeInfo>) {
        // Do nothing
    }

}
