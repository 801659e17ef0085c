/*
 * Load-more callback that makes the owning component load its current page.
 */
package com.zalvolia.health.app.challenge.challengeList

import app.loadmore.LoadMoreWrapperAdapter
import app.ui2.LogInfoAction

class LoadMoreListener(
        private val component: BaseChallengeListComponent
) : (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        // Logs only outside the PRO build
        if ("PRO" != "PRO") LogInfoAction("challenge-list", "load more ...")()
        // showList has already advanced page, so this requests the next page.
        component.apply { loadPage(page, presenter) }
    }
}
