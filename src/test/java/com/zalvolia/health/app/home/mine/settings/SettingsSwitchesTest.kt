/*
 * Checks two settings switches through one helper. The helper sets a field to 1 on the account,
 * opens the given row's screen from Settings and expects its switch to show on. It then taps the
 * switch and checks that the server-side field holds the off value. The marketing-message field
 * turns off to 2, and the consent field turns off to 0.
 */
package com.zalvolia.health.app.home.mine.settings

import android.app.Activity
import android.view.View
import com.zalvolia.health.app.home.mine.settings.advertise.AdvertiseSettingsActivity
import com.zalvolia.health.app.home.mine.settings.message.MessageSettingsActivity
import com.zalvolia.health.basic.views.SwitchButton
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.tap
import start.waitFor

/** Job 78: the marketing-message switch (get/updateMarketingStatus) and the direct-marketing consent switch (getDmConsentStatus/switchDmConsent). */
@RunWith(RobolectricTestRunner::class)
class SettingsSwitchesTest {
    private val backend = BackendStandIn()
    /**
     * The account is registered with the backend during construction, keyed by its mobile number.
     */
    private val account = BackendStandIn.Account("+852", "91234567", "Secret12.").also { backend.accounts[it.mobile] = it }

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** Me tab → Settings → the row: the switch shows what the server holds (on), and a tap turns it off there. */
    private fun <A : Activity> switchShowsServerStateAndTurnsOff(row: Int, screen: Class<A>, field: String, off: Int) {
        // The on value 1 is set before sign-in, so the page's first status request reports the
        // switch as on.
        account.fields.addProperty(field, 1)
        val main = start.startMain(backend, backend.signIn(account))
        val settings = openSettings(main)
        settings.findViewById<View>(row).tap()
        val page = Robolectric.buildActivity(screen, shadowOf(settings).nextStartedActivity).setup().get()
        val switch = page.findViewById<SwitchButton>(R.id.switch_btn)
        // The switch starts unchecked until the status request answers, so the test waits for it
        // to turn on.
        waitFor { switch.checked }
        switch.tap()
        waitFor { !switch.checked }
        // The value stored after the tap is read back from the account itself, so both the request
        // and the field's off value are checked.
        assertEquals(off, account.fields.get(field).asInt)
    }

    @Test
    fun marketingMessages() = switchShowsServerStateAndTurnsOff(R.id.message, MessageSettingsActivity::class.java, "isDirectMarketing", 2)

    @Test
    fun directMarketingConsent() = switchShowsServerStateAndTurnsOff(R.id.advertise, AdvertiseSettingsActivity::class.java, "status", 0)
}
