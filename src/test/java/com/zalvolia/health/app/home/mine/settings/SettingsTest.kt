/*
 * Covers logging out and changing the language from the settings page. settingsPage opens Settings
 * through openSettings and keeps its intent in opened, so the language test can rebuild the same
 * screen later. The logout test confirms the prompt and expects an empty session token, a restart
 * of MainActivity on tab 0, and the Me tab then asking for log-in. The language test picks the
 * second language in the picker and waits for PreventFlickerActivity to finish. It then checks
 * LocaleManager, both the live instance and a new one, and the label of a rebuilt settings screen.
 */
package com.zalvolia.health.app.home.mine.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.LocaleManager
import com.zalvolia.health.app.PreventFlickerActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.mine.settings.language.LanguagePickerDialogFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import start.tap
import start.waitFor

/** Job 78 (settings from the Me tab: log out, language) and job 84's language half. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendStandIn()
    /**
     * Set by settingsPage; chosenLanguageIsShownAndSurvivesARestart reads it to rebuild
     * SettingsActivity, so it must be called first.
     */
    private lateinit var opened: android.content.Intent
    private val account = BackendStandIn.Account("+852", "91234567", "Secret12.").also { backend.accounts[it.mobile] = it }

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private fun settingsPage(main: MainActivity): SettingsFragment {
        val settings = openSettings(main)
        opened = settings.intent
        // The page content is the SettingsFragment that the activity hosts, and the tests work on
        // its views.
        return settings.supportFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
    }

    private fun languageShown(settings: SettingsFragment) =
        settings.requireView().findViewById<View>(R.id.language).findViewById<TextView>(R.id.tv_desc).text.toString()

    @Test
    fun logoutClearsTheSessionAndTheMeTabAsksForLogIn() {
        backend.published.add("getMyProfileDialog", com.google.gson.JsonNull.INSTANCE)  // no unused coupons to pop up on the Me tab
        val main = start.startMain(backend, backend.signIn(account))
        val settings = settingsPage(main)
        settings.requireView().findViewById<View>(R.id.tv_logout).tap()
        lateinit var prompt: PromptDialogFragment
        waitFor { (settings.childFragmentManager.fragments.lastOrNull() as? PromptDialogFragment)?.also { prompt = it } != null }
        // a user reads the prompt before confirming: the app's navigator drops a second start of a screen within a second (wall clock)
        Thread.sleep(1000)
        // The confirm button is tapped only after the pause above, so the app's navigator does not
        // drop the restart of MainActivity.
        prompt.requireView().findViewById<View>(R.id.tv_confirm).tap()

        // signed out, back to Home
        waitFor { SessionManager.instance.token.isEmpty() }
        // The restart of MainActivity is recorded on the settings page's activity, not on main.
        val home = shadowOf(settings.requireActivity()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The extra gotoMainTab is 0, and -1 only appears if the extra is missing.
        assertEquals(0, home.getIntExtra("gotoMainTab", -1))
        val tabs = main.findViewById<BottomTabs>(R.id.lv_bottom_tabs)
        // Switching to tab 0 and back to tab 4 makes the Me tab check the now empty session again.
        tabs.findViewById<View>(0).tap()
        tabs.findViewById<View>(4).tap()
        assertEquals(LoginOptionViaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun chosenLanguageIsShownAndSurvivesARestart() {
        val settings = settingsPage(start.startMain(backend, backend.signIn(account)))
        assertEquals("English", languageShown(settings))
        settings.requireView().findViewById<View>(R.id.language).tap()
        lateinit var picker: LanguagePickerDialogFragment
        waitFor { (settings.childFragmentManager.fragments.lastOrNull() as? LanguagePickerDialogFragment)?.also { picker = it } != null }
        // The picker list lives in the dialog's window, not under the fragment's view, and has no
        // size yet, so it is measured and laid out by hand to create its rows.
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row 1 is the second language; the asserts below expect zh-Hans.
        list.getChildAt(1).findViewById<View>(R.id.tv_item).tap()

        // the flicker guard opens, the language is switched under it, and it closes again
        val guard = Robolectric.buildActivity(PreventFlickerActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        // The guard finishes by itself once the language has been switched.
        waitFor { guard.isFinishing }
        assertEquals("zh-Hans", LocaleManager.getInstance().language)
        assertEquals(guard.getString(R.string.change_successfully),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.zalvolia.health.R.id.tv_text).text.toString())

        // what the app reads when it starts again (MainApplication makes a LocaleManager at start), and the screen shown anew
        assertEquals("zh-Hans", LocaleManager(ApplicationProvider.getApplicationContext()).language)
        // The saved settings intent gives a new screen that reads the stored language again.
        val again = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        // The label is shown in the chosen language's own script.
        assertEquals("简体中文", languageShown(again.supportFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment))
    }
}
