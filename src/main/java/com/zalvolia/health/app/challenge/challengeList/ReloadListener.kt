/*
 * Retry callback for the wrapper adapter that reloads the component's current page, which stays
 * unchanged after the failed request.
 */
package com.zalvolia.health.app.challenge.challengeList

import app.loadmore.LoadMoreWrapperAdapter

class ReloadListener(
        private val component: BaseChallengeListComponent
) : (LoadMoreWrapperAdapter<*>) -> Unit {

    override fun invoke(adapter: LoadMoreWrapperAdapter<*>) {
        component.apply { loadPage(page, presenter) }
    }
}
