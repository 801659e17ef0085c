/*
 * Checks that CallMeHearActivity turns an ACTION_VIEW link into a return to MainActivity, which
 * then starts DynamicDetailActivity with the link's post id. The test boots splash and
 * MainActivity signed out and pauses MainActivity while the link's screen runs. It then hands
 * MainActivity the intent CallMeHearActivity started, as a new intent, and resumes it. A
 * non-numeric id still opens the detail, with dynamicId -1.
 */
package com.zalvolia.health.thirdParty

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.home.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

/** Job 16: a link from another app opens the screen its goTo names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** With the app running, a goTo=Post link returns to the main screen, which opens that post's detail. */
    @Test
    fun postLinkOpensDynamicDetail() {
        AndroidKeyStoreStandIn.install()
        backend.start()
        SessionManager.instance.token = ""
        // Marks the first launch as done, so the splash goes on to MainActivity as on a later
        // launch.
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of looper time let the splash start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The controller is kept rather than the activity, so the test can pause it, deliver new
        // intents and resume it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gbawellnessapp://open?goTo=Post&id=42"))
        main.pause()  // the link's screen comes over it
        val hear = Robolectric.buildActivity(CallMeHearActivity::class.java, link).setup().get()
        // The start may come after setup returns, so the test polls for it.
        waitFor { shadowOf(hear).peekNextStartedActivity() != null }
        val back = shadowOf(hear).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component?.className)
        main.newIntent(back).resume()
        val detail = shadowOf(hear).nextStartedActivity
        assertEquals(DynamicDetailActivity::class.java.name, detail.component?.className)
        // Built but not created; only dynamicId is read, which should be 42 from the link's id.
        assertEquals(42, Robolectric.buildActivity(DynamicDetailActivity::class.java, detail).get().dynamicId)

        // a link whose id is not a number opens the detail without a post id
        main.pause()
        val typo = Robolectric.buildActivity(CallMeHearActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gbawellnessapp://open?goTo=Post&id=4x"))).setup().get()
        waitFor { shadowOf(typo).peekNextStartedActivity() != null }
        main.newIntent(shadowOf(typo).nextStartedActivity).resume()
        // id=4x does not parse as a number, so the detail gets -1 for dynamicId.
        assertEquals(-1, Robolectric.buildActivity(DynamicDetailActivity::class.java, shadowOf(typo).nextStartedActivity).get().dynamicId)
    }
}
