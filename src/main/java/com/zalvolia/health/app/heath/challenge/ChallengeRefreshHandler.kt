/*
 * Listens for a Boolean event and, when its payload is true, has the challenge component's
 * presenter reload the summary.
 */
package com.zalvolia.health.app.heath.challenge

import com.zalvolia.health.tools.EventCenter

class ChallengeRefreshHandler(private val component: HeathChallengeComponent) : Function1<EventCenter.Event<Boolean>, Unit>{
    override fun invoke(event: EventCenter.Event<Boolean>) {
        if (event.obj as Boolean) {
            component.presenter.loadSummary()
        }
    }
}
