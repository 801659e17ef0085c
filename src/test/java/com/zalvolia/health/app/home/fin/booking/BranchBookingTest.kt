/*
 * Drives a signed-in account from the bottom tab view with id 1 to the local-account row and
 * builds BranchBookingActivity from the intent that row started. It then taps online booking,
 * confirms the PromptDialogFragment's terms and checks that the browser intent is ACTION_VIEW with
 * the booking link. Robolectric records started activities instead of running them, so each screen
 * is built by hand from the previous screen's next started intent.
 */
package com.zalvolia.health.app.home.fin.booking

import start.tap
import android.content.Intent
import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 66: FinFit's account row opens branch booking; online booking's terms, accepted, open the booking link in the browser. */
@RunWith(RobolectricTestRunner::class)
class BranchBookingTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun onlineBookingOpensTheBookingLink() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        // findViewById can return null until the tab's layout holds the row, hence the safe call
        // inside the condition.
        waitFor { main.findViewById<View>(R.id.fin_fit_local_account)?.isShown == true }
        main.findViewById<View>(R.id.fin_fit_local_account).tap()
        val booking = Robolectric.buildActivity(BranchBookingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        booking.findViewById<View>(R.id.tv_online_booking).tap()
        // Checking it.view ensures the dialog's layout exists before requireView is called on it;
        // the fragment alone can be added earlier.
        waitFor { booking.supportFragmentManager.fragments.any { it is PromptDialogFragment && it.view != null } }
        booking.supportFragmentManager.fragments.first { it is PromptDialogFragment }.requireView().findViewById<View>(R.id.tv_confirm).tap()
        // The confirm tap is what starts this intent, so it must be read only after the dialog's
        // confirm view has been tapped.
        val browser = shadowOf(booking).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/booking?lang=en&cid=membership", browser.dataString)
    }
}
