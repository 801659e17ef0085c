package com.zalvolia.health.app.home.mine.settings.message

import android.view.View

class SyncClickAction(private val activity: MessageSettingsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The activity's lazily built navigator, read each time a click arrives.
        val policyNavigator = activity.lifecycleHelper
        policyNavigator.openPics()
    }
}
