package com.zalvolia.health.app.home.home.fragments

import com.zalvolia.health.tools.EventCenter

internal class HomeTopLoginedEventLambda(
    private val fragment: HomeTopLoginedFragment,
) : (EventCenter.Event) -> Unit {
    override fun invoke(event: EventCenter.Event) {
        // Payload must be a Boolean or this throws; false does nothing.
        val obtain = event.payload as Boolean
        if (obtain) {
            fragment.presenter.pageState.stateView.completeNotAvailable(null, false)
        }
    }
}
