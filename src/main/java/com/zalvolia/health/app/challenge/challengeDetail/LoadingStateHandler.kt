/*
 * Shows or hides the activity's resultHandler from a flag event.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import app.events.FlagEvent

class LoadingStateHandler(private val activity: ChallengeDetailActivity) : (FlagEvent) -> Unit {
    override fun invoke(o: FlagEvent) {
        // true shows it, false hides it.
        if (o.flag)
            activity.resultHandler.show()
        else
            activity.resultHandler.hide()
    }
}
