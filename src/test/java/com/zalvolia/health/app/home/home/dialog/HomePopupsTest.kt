/*
 * Signs an account in with chosen published values and checks two pop-ups that HomeFragment adds
 * as child fragments. DMUpgradeDialogFragment appears when "popup" is true, and
 * HomePushDialogFragment comes from getLoginHomeDialog. The first test confirms consent and reads
 * it back from the account's fields on the backend. The second test taps View details and checks
 * that EAppointmentDetailActivity is started and stays open once built. Both tests look for the
 * dialogs among the home's child fragments and wait for their views before tapping.
 */
package com.zalvolia.health.app.home.home.dialog

import start.tap
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.home.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 13: a signed-in Home asks for the direct-marketing consent the backend wants (agreeing sends it); its push pop-up opens the page it links. */
@RunWith(RobolectricTestRunner::class)
class HomePopupsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun dmConsentPopupSendsConsent() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.addProperty("popup", true)
        val main = start.startMain(backend, backend.signIn(account))
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        waitFor { home.childFragmentManager.fragments.any { it is DMUpgradeDialogFragment && it.view != null } }

        val popup = home.childFragmentManager.fragments.first { it is DMUpgradeDialogFragment } as DMUpgradeDialogFragment
        popup.requireView().findViewById<TextView>(R.id.btn_confirm).tap()
        // Waiting for the dialog's removal gives the confirm tap's work time to finish before the
        // account's "consent" field is read.
        waitFor { !popup.isAdded }
        // A missing field gives null through the safe call, which fails against true.
        assertEquals(true, account.fields.get("consent")?.asBoolean)
    }

    @Test
    fun pushPopupViewDetailsOpensItsPage() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("getLoginHomeDialog", com.google.gson.JsonParser.parseString(
            """{"type": 1, "linkPage": 16, "title": "Insurance appointment", "des": "Join now", "imageUrl": "", "id": 1}"""))
        val main = start.startMain(backend, backend.signIn(account))
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        waitFor { home.childFragmentManager.fragments.any { it is HomePushDialogFragment && it.view != null } }
        val popup = home.childFragmentManager.fragments.first { it is HomePushDialogFragment }
        popup.requireView().findViewById<TextView>(R.id.view_detail).tap()  // View details: linkPage 16, the insurance e-appointment
        // peek leaves the intent queued, so nextStartedActivity can take it on the next line.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity::class.java.name, opened.component?.className)
        val page = org.robolectric.Robolectric.buildActivity(com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity::class.java, opened).setup().get()
        assertEquals(false, page.isFinishing)  // it has its appointment type
    }
}
