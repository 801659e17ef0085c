/*
 * Callback for a Boolean event sent to a HomeTopLoginedFragment; only a true value has an effect.
 */
package com.zalvolia.health.app.home.home.fragments

import com.zalvolia.health.tools.EventCenter

internal class HomeTopLoginedEventLambda(
    private val fragment: HomeTopLoginedFragment,
) : (EventCenter.Event<Boolean>) -> Unit {
    override fun invoke(event: EventCenter.Event<Boolean>) {
        // false does nothing.
        val obtain = event.obj
        if (obtain) {
            // Reaches the view through presenter.mvp, passing the presenter's current steps and
            // false as the second argument.
            fragment.presenter.mvp.view.completeNotAvailable(fragment.presenter.steps, false)
        }
    }
}
