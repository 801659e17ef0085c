package start

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * From the program's start, as on any launch after the first: splash, then MainActivity on Home, with
 * the backend stand-in answering. token: the session the last run left ("" signed out; null keeps the app's own).
 */
fun startMain(backend: BackendStandIn, token: String? = null): MainActivity {
    AndroidKeyStoreStandIn.install()
    hostBoundServices()
    backend.start()
    token?.let { SessionManager.instance.token = it }
    EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/** The host's part for the services the app binds (MainService): Robolectric creates a bound service and hands its binder on. */
fun hostBoundServices() {
    System.setProperty("robolectric.bindRealServices", "true")
}
