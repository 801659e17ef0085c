package com.zalvolia.health.app.home.mine.settings.message

import android.view.View

class SyncClickAction(private val activity: MessageSettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Resolved through the activity's lifecycleHelper delegate each time a click arrives.
        val policyNavigator by activity.lifecycleHelper
        policyNavigator.openPics()
    }
}
