package com.zalvolia.health.app.heath

import app.common.api.IntentProxyFactory
import app.health.HealthNavigator
import com.zalvolia.health.app.heath.daily.HeathDailyActivity
import com.zalvolia.health.app.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The daily health screen, opened as the app's HealthNavigator opens it (the card that calls it is not in this version). */
fun openDailyHealth(main: MainActivity): HeathDailyActivity {
    IntentProxyFactory.createForContext(main, HealthNavigator::class.java).openDailyHealth()
    return Robolectric.buildActivity(HeathDailyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
