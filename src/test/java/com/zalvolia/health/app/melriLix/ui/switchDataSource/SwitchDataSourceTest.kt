/*
 * Checks the path from Home's health prompt to the step-source choice and on to the auto-start
 * guide. The flag that health data is allowed is written to preferences before main starts, so the
 * prompt's confirm button opens the source screen. The sensor row's dialog is not tapped; the test
 * calls the AutoStartNavigator proxy on the screen, as that dialog does, then checks the guide's
 * Samsung link and the screen's back button.
 */
package com.zalvolia.health.app.melriLix.ui.switchDataSource

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.api.IntentProxyFactory
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.authorization.AuthManagerFragment
import com.zalvolia.health.app.heath.authorization.authorisePrompt
import com.zalvolia.health.app.step.guide.AutoStartGuideActivity
import com.zalvolia.health.app.step.guide.AutoStartGuideSamsungActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 19: with health data already allowed, Home's prompt opens the step-source choice. The screen splits its source
 *  names on a string-store value, a token here, so it lists no source (README); the sensor row's dialog would open the
 *  auto-start guide, which the test opens as that dialog does. */
@RunWith(RobolectricTestRunner::class)
class SwitchDataSourceTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun chooseStepSourceFromHome() {
        // Sign-in comes first, so SessionManager already knows the region that names the
        // preference file.
        val token = backend.signIn(BackendStandIn.Account("852", "91234567", "Walk2026!"))
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // The preference file is named per region; SP_KEY set to true marks health data as
        // allowed. commit() writes at once, before main reads it.
        EditablePreferences(context, "app-user-sp-${SessionManager.instance.region}").edit { putBoolean(AuthManagerFragment.SP_KEY, true) }.commit()
        val main = start.startMain(backend, token)
        // With health data allowed, the prompt's confirm button starts the source screen.
        authorisePrompt(main).findViewById<TextView>(R.id.btn_confirm).tap()
        val switch = Robolectric.buildActivity(SwitchDataSourceActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(switch.getString(com.hangseng.gbawellness.R.string.data_source_hint_title), switch.findViewById<TextView>(R.id.tv_select_data_source_hint).text.toString())
        // The list is empty: no source names are split out of the string value.
        assertEquals(0, switch.findViewById<RecyclerView>(R.id.recycler_list).adapter!!.itemCount)
        // A proxy of the AutoStartNavigator interface, bound to the source screen, opens the
        // guide.
        IntentProxyFactory.createForActivity(switch, SwitchDataSourceActivity.AutoStartNavigator::class.java).openAutoStartGuide()
        val guide = Robolectric.buildActivity(AutoStartGuideActivity::class.java, shadowOf(switch).nextStartedActivity).setup().get()
        assertEquals(guide.getString(com.hangseng.gbawellness.R.string.auto_start_point_1), guide.findViewById<TextView>(R.id.tv_point1).text.toString())
        guide.findViewById<View>(R.id.tv_samsung).tap()
        // The Samsung link starts the Samsung guide.
        assertEquals(AutoStartGuideSamsungActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        switch.findViewById<View>(R.id.iv_back).tap()
        // Back finishes the source screen.
        assertTrue(switch.isFinishing)
    }
}
