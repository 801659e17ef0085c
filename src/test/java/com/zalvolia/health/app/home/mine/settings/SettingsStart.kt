/*
 * Opens the settings page from the Me tab for tests that need it: taps the BottomTabs child with
 * id 4, waits for the settings button to be shown, taps it and builds SettingsActivity from the
 * started intent.
 */
package com.zalvolia.health.app.home.mine.settings

import android.view.View
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.tap
import start.waitFor

/** The Me tab's settings button on the main screen: the settings page it opens. */
fun openSettings(main: MainActivity): SettingsActivity {
    // The tab bar can be tapped only after the main activity has attached its fragments.
    waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
    main.findViewById<BottomTabs>(R.id.lv_bottom_tabs).findViewById<View>(4).tap()
    // The settings button belongs to the Me tab's layout, so it is null until that tab has loaded.
    waitFor { main.findViewById<View>(R.id.btn_Setting)?.isShown == true }
    main.findViewById<View>(R.id.btn_Setting).tap()
    return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
