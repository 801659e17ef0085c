/*
 * Binds a typed card to the signed-in account and checks both the success path and a card already
 * bound to another account. bind opens the card benefits screen through openPointsBenefits, ticks
 * the terms and types the number. It then calls the screen's bind API through IntentProxyFactory
 * with fixed expiry parts, and builds the verify activity from the recorded intent and waits until
 * it finishes. Results are read from the backend's boundCards map, keyed by the number without
 * spaces, and from the fragments the screens show.
 */
package com.zalvolia.health.app.card

import start.tap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.api.IntentProxyFactory
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.CardInformationInputActivity
import com.zalvolia.health.app.card.benefits.CardVerifyActivity
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.card.benefits.fragments.CardFragment
import com.zalvolia.health.app.card.benefits.fragments.CardIsBoundFragment
import com.zalvolia.health.app.card.benefits.fragments.CardIsNotBoundFragment
import com.zalvolia.health.app.card.result.CardErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 62: Me tab → card benefits → terms ticked, Bind now → card number typed → 3-D Secure (Robolectric's
 * WebView; getKey, card3ds, result, linkNttCard, bind key, bindCard) → the bound card.
 * The expiry picker can't give a date under the string-store stand-in (its defaults and pattern are tokens),
 * so the test hands the typed number and an expiry to the screen's own bind route, as its submit button does.
 */
@RunWith(RobolectricTestRunner::class)
class CardBindTest {
    private val backend = BackendStandIn()
    /**
     * Stored under its mobile. The success test expects boundCards to map the card number to this
     * same object.
     */
    private val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private fun bind(number: String): Triple<PointsBenefitsActivity, CardInformationInputActivity, CardVerifyActivity> {
        val points = openPointsBenefits(backend, me)
        // With no card bound, the screen shows CardIsNotBoundFragment; its view must exist before
        // the policy and bind buttons can be found.
        waitFor { points.supportFragmentManager.fragments.any { it is CardIsNotBoundFragment && it.view != null } }
        points.findViewById<View>(R.id.tv_policy).tap()
        points.findViewById<View>(R.id.btn_bind_now).tap()
        val input = Robolectric.buildActivity(CardInformationInputActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.edit_card_number).setText(number)
        assertFalse(input.findViewById<View>(R.id.btn_submit).isEnabled)  // no expiry yet
        // Spaces are stripped to match how boundCards is keyed: "4111 1111 1111 1111" becomes
        // "4111111111111111". "27" and "08" are the two expiry parts passed.
        IntentProxyFactory.createForActivity(input, CardInformationInputActivity.CardBindApi::class.java)
            .bindCard(number.replace(" ", ""), "27", "08")
        val verify = Robolectric.buildActivity(CardVerifyActivity::class.java, shadowOf(input).nextStartedActivity).setup().get()
        // Both tests share this wait. The verify screen finishes once its steps end, whether the
        // bind was accepted or refused.
        waitFor { verify.isFinishing }
        return Triple(points, input, verify)
    }

    @Test
    fun typedCardIsBoundAfterThreeDSecure() {
        val (points, input, _) = bind("4111 1111 1111 1111")
        waitFor { points.supportFragmentManager.fragments.any { it is CardIsBoundFragment && it.view != null } }
        val card = points.supportFragmentManager.fragments.first { it is CardIsBoundFragment }.childFragmentManager.fragments.first { it is CardFragment }
        // Only the last four digits are shown, so 4111111111111111 reads as (1111).
        assertEquals("Credit card (1111)", card.requireView().findViewById<TextView>(R.id.txt_01).text.toString())
        assertTrue(input.isFinishing)
        assertEquals(me, backend.boundCards["4111111111111111"])
    }

    @Test
    fun cardOfAnotherAccountIsRefusedWithTheErrorDialog() {
        // Binding the number to another account first makes the later bind come back with code
        // 301013, which the dialog appends to the localized message.
        backend.boundCards["4111111111111111"] = BackendStandIn.Account("+852", "97654321", "Other123")
        val (_, input, _) = bind("4111 1111 1111 1111")
        waitFor { input.supportFragmentManager.fragments.any { it is CardErrorDialog && it.view != null } }
        val dialog = input.supportFragmentManager.fragments.first { it is CardErrorDialog }.requireView()
        assertEquals(input.getString(com.hangseng.gbawellness.R.string.card_exception_bind_by_other) + " (Code=301013)",
            dialog.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
