/*
 * Types a height on the daily health screen and checks the BMI derived from it. A weight of 65 is
 * seeded on the account. The height sheet is a DialogFragment tagged "height", found once its
 * dialog exists. It first rejects "00" with a toast and then accepts "170". The BMI card and the
 * BMI screen must then both read 22.5.
 */
package com.zalvolia.health.app.heath.daily

import start.tap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.daily.bmi.BMIActivity
import com.zalvolia.health.app.heath.openDailyHealth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

/** Job 23: the height typed on the daily health screen is saved, and BMI is worked out from it and the saved weight. */
@RunWith(RobolectricTestRunner::class)
class BodyDataTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun typedHeightGivesBmi() {
        // The backend is built inside the test, and the After method here resets only process
        // state, not the backend.
        val backend = BackendStandIn()
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        // Weight is stored as text; it is the second input to the BMI.
        account.fields.addProperty("weight", "65")
        val daily = openDailyHealth(start.startMain(backend, backend.signIn(account)))
        daily.findViewById<View>(R.id.comp_height).tap()
        var sheet: DialogFragment? = null
        // The sheet is shown asynchronously, so the test polls until the fragment is attached and
        // has created its dialog.
        start.waitFor { sheet = daily.supportFragmentManager.findFragmentByTag("height") as DialogFragment?; sheet?.dialog != null }
        val dialog = sheet!!.dialog!!
        val input = dialog.findViewById<EditText>(R.id.edt_input)
        input.setText("00")
        dialog.findViewById<TextView>(R.id.tv_body_next).tap()
        start.waitFor { ((ShadowToast.getLatestToast()?.view as ViewGroup?)?.getChildAt(0) as TextView?)?.text.toString() == "The input is incorrect." }  // the stand-in refuses a zero height
        input.setText("170")
        dialog.findViewById<TextView>(R.id.tv_body_next).tap()
        val bmiCard = daily.findViewById<View>(R.id.comp_bmi)
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, shown rounded to one decimal as 22.5.
        start.waitFor { bmiCard.findViewById<View>(R.id.data1).findViewById<TextView>(R.id.tv_data).text.toString() == "22.5" }
        daily.findViewById<View>(R.id.comp_bmi).tap()
        val bmi = Robolectric.buildActivity(BMIActivity::class.java, shadowOf(daily).nextStartedActivity).setup().get()
        assertEquals("22.5", bmi.findViewById<TextView>(R.id.tv_bmi).text.toString())
    }
}
