/*
 * Sends one tracking event by name through the TrackManager singleton on each invocation, with the
 * name taken from Y.a(4472).
 */
package com.zalvolia.health.app.step

import com.zalvolia.health.tealium.TrackManager
import app.bridge.Y

object TrackStepPageAction : (() -> Unit) {

    //==============================Override方法================================//
    override fun `invoke`() {
        TrackManager.getInstance().trackByName(Y.a(4472))
    }

}
