/*
 * Binds an e-mail address from the profile screen. The flow goes from the Me tab to
 * MyProfileActivity, then BindEmailActivity, then VerifyEmailActivity, and every screen is built
 * by hand from the intent captured on the previous one. A malformed address must raise the
 * format-error toast. A well-formed one makes the backend issue a code, which is typed into the
 * verification screen. The verification result is handed back to BindEmailActivity, which then
 * finishes, and the profile's e-mail row shows the new address.
 */
package com.zalvolia.health.app.home.mine.profile.email

import start.tap
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.home.mine.profile.MyProfileActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import start.waitFor

/** Job 75: profile → bind e-mail: a malformed address shows its message; sendEmail, then the mailed code binds it (bindEmail) and the profile shows it. */
@RunWith(RobolectricTestRunner::class)
class BindEmailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun emailIsBoundWithTheMailedCode() {
        // The nickname is set only to give a visible value to wait on before the profile screen is
        // opened.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        account.fields.addProperty("nickname", "Alex")
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<TextView>(R.id.txt_Name)?.text?.toString() == "Alex" }
        main.findViewById<View>(R.id.img_OutBg).tap()
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val email = profile.findViewById<View>(R.id.pc_email)
        waitFor { profile.findViewById<View>(R.id.pc_nickname).findViewById<TextView>(R.id.tv_value).text.toString() == "Alex" }
        email.tap()

        val bind = Robolectric.buildActivity(BindEmailActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val address = bind.findViewById<EditText>(R.id.et_input)
        val verify = bind.findViewById<View>(R.id.tv_commit)
        address.setText("sam.example.com")
        // The button is enabled for any typed text here; the format is checked only when it is
        // tapped.
        waitFor { verify.isEnabled }
        verify.tap()
        assertEquals(bind.getString(com.hangseng.gbawellness.R.string.bind_email_format_error),
            ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())
        address.setText("sam@example.com")
        verify.tap()
        // The backend records a code only once sendEmail has run for this address.
        waitFor { backend.emailCodeFor("sam@example.com") != null }

        // the host's list of starts for a result holds the plain starts too (the profile's, of this page)
        var next: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The queue of starts for a result is drained until an entry with a real request code
        // turns up; plain starts appear with requestCode -1 and are skipped.
        waitFor { generateSequence { shadowOf(bind).nextStartedActivityForResult }.firstOrNull { it.requestCode != -1 }?.also { next = it } != null }
        val code = Robolectric.buildActivity(VerifyEmailActivity::class.java, next!!.intent).setup().get()
        // The code the backend issued for this address is the one that must bind it.
        code.findViewById<EditText>(R.id.et_input).setText(backend.emailCodeFor("sam@example.com"))
        val finish = code.findViewById<View>(R.id.tv_commit)
        waitFor { finish.isEnabled }
        finish.tap()
        waitFor { code.isFinishing }
        // Robolectric does not deliver results between activities, so the verification screen's
        // result is passed to BindEmailActivity manually.
        shadowOf(bind).receiveResult(next!!.intent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(code).resultCode)
        waitFor { bind.isFinishing }
        // The e-mail row on the profile screen updates once BindEmailActivity finishes.
        waitFor { email.findViewById<TextView>(R.id.tv_value).text.toString() == "sam@example.com" }
    }
}
