package com.zalvolia.health.app.heath

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.common.api.IntentProxyFactory
import app.health.HealthNavigator
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.heath.daily.HeathDailyActivity
import com.zalvolia.health.app.home.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.util.concurrent.TimeUnit

/** From the start (splash, then Home) with the account signed in and the backend stand-in answering. */
fun startSignedIn(backend: BackendStandIn, account: BackendStandIn.Account): MainActivity {
    AndroidKeyStoreStandIn.install()
    backend.start()
    SessionManager.instance.token = backend.signIn(account)  // what the account's last log-in left
    EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/** The daily health screen, opened as the app's HealthNavigator opens it (the card that calls it is not in this version). */
fun openDailyHealth(main: MainActivity): HeathDailyActivity {
    IntentProxyFactory.createForContext(main, HealthNavigator::class.java).openDailyHealth()
    return Robolectric.buildActivity(HeathDailyActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
