/*
 * Seeds the tracking cache with the pre-logon status value when ready is called.
 */
package com.zalvolia.health.tealium

import app.bridge.Y

object TealiumDefault {
    fun ready() {
        TrackManager.cache(Y.a(2929), TealiumConstants.Values.STATUS_NOT_LOGGED_IN)
    }
}
