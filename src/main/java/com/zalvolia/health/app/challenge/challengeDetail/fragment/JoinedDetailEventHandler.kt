/*
 * Stores each ViewState payload on JoinedDetailFragment, then runs JoinedDetailStateUpdater on a
 * pending friend ranking.
 */
package com.zalvolia.health.app.challenge.challengeDetail.fragment

import com.zalvolia.health.tools.EventCenter
import app.state2.ViewState

internal class JoinedDetailEventHandler(
    internal val fragment: JoinedDetailFragment,
) : (EventCenter.Event<ViewState>) -> Unit {

    override fun invoke(it: EventCenter.Event<ViewState>) {
        // This must come before the updater runs, because the updater reads milestones and step
        // count from detailMessage.
        fragment.detailMessage = it.payload
        it.payload.friendRanking?.let { session ->
            JoinedDetailStateUpdater(fragment).let { updater ->
                if (session.pending) updater(session.also { pendingSession -> pendingSession.pending = false })
            }
        }

    }
}
