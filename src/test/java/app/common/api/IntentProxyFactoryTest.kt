/*
 * Checks that IntentProxyFactory.createForActivity turns an annotated interface into a navigator
 * whose calls launch activities. A binding annotation starts the class with each keyed parameter
 * as an extra, and lets a trailing lambda edit the Intent. A request route starts the class for a
 * result with the given request code. A plain route with a result callback starts it for a result
 * and passes the returned code and data to that callback. Each test builds a ComponentActivity
 * with Robolectric and reads what it started from the activity's shadow.
 */
package app.common.api

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import annotations.ClassBinding
import annotations.ClassRequestRoute
import annotations.ClassRoute
import annotations.ModeKey
import annotations.PrefKey
import annotations.ResultCallback
import annotations.SourceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntentProxyFactoryTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    class TargetActivity : Activity()

    /** Annotated the way the app's navigators are (e.g. app.login2.Navigator). */
    interface TestNavigator {
        // Three parameters are keyed extras; the unannotated lambda is handed the built Intent
        // before it starts, which is how the test adds fromProcessor.
        @ClassBinding(TargetActivity::class)
        fun openTarget(
            @SourceKey(key = "name") name: String,
            @ModeKey(key = "mode") mode: Int,
            @PrefKey(key = "reOpen") reOpen: Boolean,
            processor: (Intent) -> Unit
        )

        @ClassRequestRoute(clazz = TargetActivity::class, requestCode = 273)
        fun openTargetForResult(@SourceKey(key = "email") email: String)

        // No request code is given here, yet the test expects a for-result start, and the result
        // delivered back for that intent must reach the annotated callback.
        @ClassRoute(clazz = TargetActivity::class)
        fun openTargetWithCallback(@ResultCallback callback: (Int, Intent?) -> Unit)
    }

    @Before
    fun clearDuplicateGuard() {
        // the same target within a second is dropped
        IntentProxyFactory.getEventTriggerRecorder().clear()
    }

    private fun createForActivity(activity: Activity): TestNavigator =
        IntentProxyFactory.createForActivity(activity, TestNavigator::class.java)

    @Test
    fun navigatorStartsTheBoundActivityWithTheExtras() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = createForActivity(activity)

        // The lambda runs on the Intent before launch, so its extra sits beside the three
        // annotated ones.
        navigator.openTarget("alice", 3, true) { it.putExtra("fromProcessor", "yes") }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TargetActivity::class.java.name, started.component?.className)
        assertEquals("alice", started.getStringExtra("name"))
        assertEquals(3, started.getIntExtra("mode", 0))
        assertTrue(started.getBooleanExtra("reOpen", false))
        assertEquals("yes", started.getStringExtra("fromProcessor"))
    }

    @Test
    fun requestRouteStartsForResultWithItsRequestCode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = createForActivity(activity)

        navigator.openTargetForResult("a@b.c")

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(273, started.requestCode)
        assertEquals(TargetActivity::class.java.name, started.intent.component?.className)
        assertEquals("a@b.c", started.intent.getStringExtra("email"))
    }

    @Test
    fun routeLaunchesThroughTheRegistryAndHandsTheResultToTheCallback() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = createForActivity(activity)
        var received: Pair<Int, String?>? = null

        navigator.openTargetWithCallback { code, data -> received = code to data?.getStringExtra("answer") }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TargetActivity::class.java.name, started.intent.component?.className)
        // receiveResult delivers a result for the matching started intent, as the system would
        // when TargetActivity finishes with RESULT_OK and that data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("answer", "42"))
        assertEquals(Activity.RESULT_OK to "42", received)

        // leaving the screen with back gives no data
        IntentProxyFactory.getEventTriggerRecorder().clear()
        // Without the clear just above, this second launch of the same target would be dropped,
        // and nextStartedActivityForResult would find nothing.
        navigator.openTargetWithCallback { code, data -> received = code to data?.getStringExtra("answer") }
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        // A cancelled result with null data still reaches the callback, so received becomes
        // RESULT_CANCELED paired with null.
        assertEquals(Activity.RESULT_CANCELED to null, received)
    }
}
