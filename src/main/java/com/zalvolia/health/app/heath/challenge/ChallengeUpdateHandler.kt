/*
 * Reloads the challenge summary through the component's presenter each time an event arrives whose
 * Boolean payload is true.
 */
package com.zalvolia.health.app.heath.challenge

import com.zalvolia.health.tools.EventCenter

class ChallengeUpdateHandler(private val component: HeathChallengeComponent) : Function1<EventCenter.Event<Boolean>, Unit>{
    override fun invoke(event: EventCenter.Event<Boolean>) {
        if (event.obj as Boolean) {
            component.presenter.loadSummary()
        }
    }
}
