/*
 * Drives a logged-out run from app start to the login options screen and checks where its two
 * buttons lead. The test starts the main activity against a BackendStandIn, lets Home's first
 * calls settle, closes any Home pop-up, taps the bottom tab view with id 4, and reads the intent
 * that tap started. That intent is built into a real LoginOptionViaActivity. On that screen, Log
 * in must start LoginActivity, and Register must add a RegisterAndPwdFragment to the same
 * activity.
 */
package com.zalvolia.health.app.agreement.tc

import start.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import server.BackendStandIn
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginOptionTest {
    /**
     * Runs after every test. It stops the backend first and then resets the process state that
     * startMain set up, so the next test starts from nothing.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private val backend = BackendStandIn()

    @Test
    fun meTabWithoutLoginOpensOptionsWhoseButtonsOpenLoginAndRegister() {
        val main = start.startMain(backend)
        repeat(20) {  // Home's first calls carry no session the backend knows: its 999996 leaves the app logged out
            // Each round sleeps in real time so background threads can answer, then advances the
            // main looper by one second to run what they posted. Twenty rounds give about 4 s of
            // wall time and 20 s of looper time.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        home.childFragmentManager.fragments.filterIsInstance<HomePushDialogFragment>().forEach {
            it.requireView().findViewById<View>(com.hangseng.gbawellness.R.id.iv_close).tap()  // the home pop-up first
        }
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        // Starting an activity under Robolectric only records the intent. The intent is read here
        // and later handed to buildActivity.
        val options = shadowOf(main).nextStartedActivity
        assertEquals(LoginOptionViaActivity::class.java.name, options.component!!.className)

        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, options).setup().get()
        option.findViewById<TextView>(com.zalvolia.health.R.id.tv_login).tap()
        assertEquals(LoginActivity::class.java.name, shadowOf(option).nextStartedActivity.component!!.className)
        option.findViewById<TextView>(com.zalvolia.health.R.id.tv_register).tap()
        // Register is checked by fragment, not by a started activity, so the looper is idled to
        // let the fragment transaction commit before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(option.supportFragmentManager.fragments.any { it is RegisterAndPwdFragment })
    }
}
