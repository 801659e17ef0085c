package com.zalvolia.health.app.home.mine.profile.mobile

import start.tap
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.SessionManager
import com.zalvolia.health.R
import com.zalvolia.health.app.home.mine.profile.mobile.change.ChangeMobileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zalvolia.health.app.friends.signInOnMeTab
import server.BackendStandIn
import start.waitFor

/**
 * Job 76: VerifyPwdActivity (nothing in this version opens it: started by its intent) → change
 * mobile: the SMS code sent to the new number binds it (a wrong code shows its message), and the
 * new number then signs in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun newMobileIsBoundWithItsSmsCodeAndSignsIn() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        account.fields.addProperty("mobile", "91234567")
        val main = start.startMain(backend, backend.signIn(account))
        val verify = Robolectric.buildActivity(VerifyPwdActivity::class.java,
            Intent(main, VerifyPwdActivity::class.java).putExtra("registerMobile", "91234567")).setup().get()
        verify.findViewById<EditText>(R.id.et_pwd).setText("Secret123")
        val confirm = verify.findViewById<View>(R.id.tv_confirm)
        waitFor { confirm.isEnabled }
        confirm.tap()

        val change = Robolectric.buildActivity(ChangeMobileActivity::class.java, shadowOf(verify).nextStartedActivity).setup().get()
        waitFor { change.findViewById<View>(R.id.tv_send_code) != null }
        assertEquals(" 91234567", change.findViewById<TextView>(R.id.tv_old).text.toString())  // no area code from this screen
        change.findViewById<EditText>(R.id.et_phone).setText("98765432")
        change.findViewById<View>(R.id.tv_send_code).tap()
        waitFor { backend.smsCodeFor("98765432") != null }
        val code = change.findViewById<EditText>(R.id.et_code)
        code.setText("000000")
        change.findViewById<View>(R.id.tv_submit).tap()
        val error = change.findViewById<TextView>(R.id.tv_code_error)
        waitFor { error.isShown }
        assertEquals("Wrong verification code.", error.text.toString())
        code.setText(backend.smsCodeFor("98765432"))
        change.findViewById<View>(R.id.tv_submit).tap()
        waitFor { change.isFinishing }

        // signed out (the session the app keeps is cleared), the Me tab asks for a log-in: the new number signs in
        SessionManager.instance.token = ""
        signInOnMeTab(main, "98765432", "Secret123")
        waitFor { SessionManager.instance.mobile == "98765432" }  // the Me tab's profile of the signed-in account
    }
}
