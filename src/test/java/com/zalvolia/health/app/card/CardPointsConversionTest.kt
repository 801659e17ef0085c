/*
 * Drives the card points-conversion screen end to end against BackendStandIn. Each test seeds a
 * member with 5,000 points and a bound card, publishes a conversion setting, and reaches
 * QuadeDorActivity from the points-benefits page through openConversion. It then types an amount,
 * ticks iv_policy and commits. The checks cover the warning, the cash preview, the backend's
 * balance, and the reload of tv_my_points after a dialog closes. resetProcess runs after each
 * test, so backend and process state do not carry over.
 */
package com.zalvolia.health.app.card

import start.tap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.fragments.CardIsBoundFragment
import com.zalvolia.health.app.card.benefits.fragments.ExchangeFragment
import com.zalvolia.health.app.card.conversion.QuadeDorActivity
import com.zalvolia.health.app.card.conversion.QuadeDorSuccessDialog
import com.zalvolia.health.app.card.result.CardErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 64: the bound card's conversion entry → points typed (below the minimum first: the warning) → terms
 * ticked, Convert → success dialog; its OK reloads the page with the points spent.
 */
@RunWith(RobolectricTestRunner::class)
class CardPointsConversionTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with empty accounts, bound
     * cards and published settings.
     */
    private val backend = BackendStandIn()

    /**
     * Stops the backend and resets process-wide state after every test, so the session from one
     * test cannot leak into the next.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * The account is put into the backend's accounts map, keyed by its mobile, while the field is
     * built, so every test can sign it in.
     */
    private val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }

    /** Signs in a member with 5,000 points and a bound card, and opens the conversion screen under the given setting. */
    private fun openConversion(setting: String): QuadeDorActivity {
        // The screen reads this balance field, and 5000 is what later shows as "5,000".
        me.fields.addProperty("integral", 5000)
        // Binding a card to this account makes the points page show CardIsBoundFragment instead of
        // the unbound page.
        backend.boundCards["4111111111111111"] = me
        // Each top-level key of the setting JSON is copied into backend.published, so the screen's
        // step, limits and ratio come from here.
        for ((k, v) in JsonParser.parseString(setting).asJsonObject.entrySet()) backend.published.add(k, v)
        val points = openPointsBenefits(backend, me)
        // Waits for the bound fragment's view before reading its child fragments, because first()
        // would throw if they were not there yet.
        waitFor { points.supportFragmentManager.fragments.any { it is CardIsBoundFragment && it.view != null } }
        val exchange = points.supportFragmentManager.fragments.first { it is CardIsBoundFragment }.childFragmentManager.fragments.first { it is ExchangeFragment }
        exchange.requireView().findViewById<View>(R.id.btn_exchange).tap()
        // The tap only records the next intent on the shadow, so the activity is built from that
        // intent by hand.
        return Robolectric.buildActivity(QuadeDorActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()
    }

    /** Steps of 1000 points, from 1,000 up to 20,000 a time. */
    private val steppedSetting = """{"incremental": 1000, "minPoint": 1000, "maxPoint": 20000, "maxTimes": 3, "remainTimes": 3,
            "ratio": 200, "cash": 1, "yearlyLimit": 50000, "yearlyRemain": 50000}"""

    @Test
    fun typedPointsAreConverted() {
        val convert = openConversion(steppedSetting)
        val myPoints = convert.findViewById<TextView>(R.id.tv_my_points)
        // Waits for the balance, which shows the setting has loaded before anything is typed.
        waitFor { myPoints.text.toString() == "5,000" }

        // 500 is below minPoint 1000 and is not a multiple of the 1000 step, so ticking the terms
        // brings up the warning.
        convert.findViewById<EditText>(R.id.edt_input).setText("500")
        convert.findViewById<View>(R.id.iv_policy).tap()
        assertEquals(View.VISIBLE, convert.findViewById<View>(R.id.bg_warning).visibility)
        // The text is built from incremental 1000 and maxPoint 20000.
        assertEquals("Convert in steps of 1000 points, up to 20,000 points.", convert.findViewById<TextView>(R.id.tv_error).text.toString())

        convert.findViewById<EditText>(R.id.edt_input).setText("3000")
        // With ratio 200 and cash 1, 3000 points give 3000 / 200 × 1 = 15, shown as "$15".
        assertEquals("$15", convert.findViewById<TextView>(R.id.tv_cash).text.toString())
        convert.findViewById<View>(R.id.iv_policy).tap()
        convert.findViewById<View>(R.id.tv_commit).tap()
        waitFor { convert.supportFragmentManager.fragments.any { it is QuadeDorSuccessDialog && it.view != null } }
        // Once the success dialog shows, the backend balance is 5000 − 3000 = 2000.
        assertEquals(2000, me.fields.get("integral").asInt)
        convert.supportFragmentManager.fragments.first { it is QuadeDorSuccessDialog }.requireView().findViewById<View>(R.id.tv_confirm).tap()
        // OK on the dialog reloads the page, so the balance comes back as 2,000 and the next line
        // finds the input cleared.
        waitFor { myPoints.text.toString() == "2,000" }
        assertTrue(convert.findViewById<EditText>(R.id.edt_input).text.isEmpty())
    }

    /** A setting without a step (no incremental) takes typed points as they are. */
    @Test
    fun settingWithoutAStep() {
        // The same setting without the "incremental" key.
        val convert = openConversion("""{"minPoint": 1000, "maxPoint": 20000, "maxTimes": 3, "remainTimes": 3, "ratio": 200, "cash": 1, "yearlyLimit": 50000, "yearlyRemain": 50000}""")
        waitFor { convert.findViewById<TextView>(R.id.tv_my_points).text.toString() == "5,000" }
        convert.findViewById<EditText>(R.id.edt_input).setText("3000")
        convert.findViewById<View>(R.id.iv_policy).tap()
        // With no step, the typed 3000 stays as typed after the tick, and 3000 / 200 still gives
        // "$15".
        assertEquals("3000", convert.findViewById<EditText>(R.id.edt_input).text.toString())
        assertEquals("$15", convert.findViewById<TextView>(R.id.tv_cash).text.toString())
    }

    /** Points spent elsewhere meanwhile: the conversion is refused as over the limit, and closing the error reloads the page. */
    @Test
    fun overLimitErrorReloadsThePage() {
        val convert = openConversion(steppedSetting)
        val myPoints = convert.findViewById<TextView>(R.id.tv_my_points)
        waitFor { myPoints.text.toString() == "5,000" }
        // The backend balance drops to 1000 after the screen has shown 5,000, so the screen still
        // accepts 3000 but the backend refuses it.
        me.fields.addProperty("integral", 1000)
        convert.findViewById<EditText>(R.id.edt_input).setText("3000")
        convert.findViewById<View>(R.id.iv_policy).tap()
        convert.findViewById<View>(R.id.tv_commit).tap()
        waitFor { convert.supportFragmentManager.fragments.any { it is CardErrorDialog && it.view != null } }
        convert.supportFragmentManager.fragments.first { it is CardErrorDialog }.requireView().findViewById<View>(R.id.tv_back).tap()
        waitFor { myPoints.text.toString() == "1,000" }
        // Closing the error reloads the page in place and starts no other activity.
        assertNull(shadowOf(convert).nextStartedActivity)
    }
}
