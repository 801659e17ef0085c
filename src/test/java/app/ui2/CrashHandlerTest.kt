package app.ui2

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalvolia.health.R
import com.zalvolia.health.app.ErrorActivity
import com.zalvolia.health.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 82: with the debug mode of the back-door settings on, an error nothing catches on the main thread opens the crash screen. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun uncaughtErrorOpensTheCrashScreen() {
        // debug mode was turned on in an earlier run; the app reads it when it starts
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        EditablePreferences(app, "event-back-door").edit { putBoolean("debuggable", true) }.commit()
        start.resetProcess(); app.onCreate()
        start.startMain(backend, "")

        // what the runtime does with an error that nothing on the main thread catches
        val error = IllegalStateException("list index out of range")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, error)
        val crash = Robolectric.buildActivity(ErrorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Crash!", crash.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(crash.findViewById<TextView>(R.id.txt_title).text.startsWith("java.lang.IllegalStateException: list index out of range"))
    }
}
