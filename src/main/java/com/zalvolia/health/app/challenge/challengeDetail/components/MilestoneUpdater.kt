/*
 * Puts new milestone data on a MilestoneComponent, restarts its renderer with markStart and asks
 * for a redraw.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import app.events.MilestoneData

internal class MilestoneUpdater(
    internal val milestone: MilestoneComponent
) : (MilestoneData) -> Unit {

    override fun invoke(it: MilestoneData) {
        milestone.stepData = it
        milestone.renderer.markStart()
        milestone.invalidate()
    }
}
