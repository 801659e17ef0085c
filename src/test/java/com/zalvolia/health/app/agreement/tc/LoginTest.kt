/*
 * Covers phone-and-password login from a logged-out start: a number of the wrong length, showing
 * the password, a successful login, and the lock after repeated wrong passwords. Each test puts an
 * account into BackendStandIn. openLoginSheet then walks Me tab, options and Log in, and returns
 * the main activity, the options activity and the LoginFragment tagged "login". The type extension
 * fills both fields and taps the button, and error reads the sheet's error text, so assertions go
 * through the views a user sees. Backend and process state are reset after each test.
 */
package com.zalvolia.health.app.agreement.tc

import start.tap
import android.app.Activity
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.widget.EditText
import android.widget.TextView
import app.listeners.SessionManager
import com.zalvolia.health.R
import android.view.View
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import com.zalvolia.health.basic.views.BottomTabs
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.login.cam10.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** From the start (logged out by the stand-in's 999996): Me tab → login options → Log in → the phone login sheet. */
    private fun openLoginSheet(): Triple<MainActivity, LoginOptionViaActivity, LoginFragment> {
        val main = start.startMain(backend)
        waitFor { SessionManager.instance.token.isEmpty() }  // Home's first calls: the stand-in's 999996
        // Once the token is empty, ten more rounds of real sleep plus a one-second looper advance
        // let the rest of Home's work settle before the pop-ups are looked for.
        repeat(10) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        home(main).childFragmentManager.fragments.filterIsInstance<HomePushDialogFragment>().forEach {
            it.requireView().findViewById<View>(com.hangseng.gbawellness.R.id.iv_close).tap()
        }
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        // Each screen is built by Robolectric from the intent the previous screen recorded, since
        // a start in a test only records the intent.
        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        option.findViewById<TextView>(R.id.tv_login).tap()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        // The sheet's view is awaited before returning, so callers can use requireView on it at
        // once.
        waitFor { login.supportFragmentManager.findFragmentByTag("login")?.view != null }
        return Triple(main, option, login.supportFragmentManager.findFragmentByTag("login") as LoginFragment)
    }

    /**
     * Finds Home among the main activity's fragments; first throws if none is attached.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.first { it is HomeFragment }

    private fun LoginFragment.type(mobile: String, password: String) {
        requireView().findViewById<EditText>(R.id.edt_mobile).setText(mobile)
        requireView().findViewById<EditText>(R.id.edt_pwd).setText(password)
        Thread.sleep(1100)  // the button ignores a second tap within a second
        requireView().findViewById<TextView>(R.id.tv_login).tap()
    }

    /**
     * Gives null while the sheet has no error view or text, which lets waitFor tell "no answer
     * yet" from a shown error.
     */
    private fun LoginFragment.error() = requireView().findViewById<TextView>(R.id.txt_error)?.text?.toString()

    @Test
    fun registeredPhoneAndPasswordLogIn() {
        // Accounts are keyed by mobile without country code. userId from this entry is what
        // SessionManager's customerId must equal after login.
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret123")
        val (main, option, sheet) = openLoginSheet()

        sheet.type("9123456", "Secret123")  // one digit short: the button is enabled, the presenter's length rule refuses it
        assertEquals(sheet.getString(com.hangseng.gbawellness.R.string.phone_num_format_error), sheet.error())

        sheet.requireView().findViewById<View>(R.id.img_pwdShow).tap()  // show password
        assertTrue(sheet.requireView().findViewById<EditText>(R.id.edt_pwd).transformationMethod is HideReturnsTransformationMethod)
        sheet.type("91234567", "Secret123")
        // A successful login finishes the options activity with RESULT_OK. The session then holds
        // the account's userId, and Home swaps in its logged-in top fragment.
        waitFor { option.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(option).resultCode)
        assertEquals(backend.accounts["91234567"]!!.userId, SessionManager.instance.customerId)
        waitFor { home(main).childFragmentManager.fragments.any { it is HomeTopLoginedFragment } }
    }

    @Test
    fun fifthWrongPasswordLocksTheAccount() {
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret123")
        val (_, _, sheet) = openLoginSheet()
        // Each round waits until the backend has counted exactly it + 1 failures and an error is
        // shown. Round 0 ends at 1 failure and round 4 at 5; type's 1.1 s sleep keeps the taps
        // apart.
        repeat(5) {
            sheet.type("91234567", "Wrong$it")
            waitFor { sheet.error() != null && backend.accounts["91234567"]!!.failedLogins == it + 1 }
        }
        waitFor { sheet.error() == "This account has been deleted and cannot register again yet." }
    }
}
