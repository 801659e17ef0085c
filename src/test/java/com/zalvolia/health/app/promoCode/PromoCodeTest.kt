/*
 * Drives the promo-code flow end to end under Robolectric: a signed-in member goes from the Me tab
 * to the code input page, submits a code, sees the points dialog and follows it to the points
 * history. Each next screen is built by hand from the intent Robolectric recorded on the previous
 * activity through shadowOf(...).nextStartedActivity. The backend lives for one test instance and
 * is stopped, with the process reset, after each test.
 */
package com.zalvolia.health.app.promoCode

import start.tap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 61: Me tab → promo code: a code worth points (usePromoVoucherCode) shows them, and the dialog leads to the points history. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend, accounts
     * and published answers.
     */
    private val backend = BackendStandIn()

    /**
     * Runs after each test, passed or failed, so the next test's startMain begins with a stopped
     * backend and reset process state.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun aCodeWorthPoints() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The answer to usePromoVoucherCode is reward type 1 with 80 points, which is where the
        // "+80" awaited in the dialog comes from.
        backend.published.add("usePromoVoucherCode", JsonParser.parseString("""{"reward_type": 1, "integral": 80}"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The Me tab is the bottom-tabs child with view id 4.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<View>(R.id.btn_promo_code)?.isShown == true }
        main.findViewById<View>(R.id.btn_promo_code).tap()
        val input = Robolectric.buildActivity(PromoCodeInputActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.ev_code).setText("SPRING80")
        input.findViewById<View>(R.id.tv_submit).tap()
        // The dialog is added only after the submit answer arrives, so the test waits until it
        // exists and has a view before reading it.
        waitFor { input.supportFragmentManager.fragments.any { it is PromoCodeGetPointDialog && it.view != null } }
        val dialog = input.supportFragmentManager.fragments.first { it is PromoCodeGetPointDialog }.requireView()
        // the window manager shows the sheet's window, which Robolectric leaves hidden, so its points animation plays to the end
        dialog.rootView.parent.let { root -> root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.java).invoke(root, true) }
        // Passes only once the points animation has reached its end value, 80, shown with a plus
        // sign.
        waitFor { dialog.findViewById<TextView>(R.id.tv_point).text.toString() == "+80" }
        dialog.findViewById<View>(R.id.btnViewRecord).tap()
        // The record button starts the points history from the input page, so the intent is read
        // from input rather than main.
        assertEquals(IntegralDetailActivity::class.java.name, shadowOf(input).nextStartedActivity.component!!.className)
    }
}
