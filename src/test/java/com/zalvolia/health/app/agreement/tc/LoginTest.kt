package com.zalvolia.health.app.agreement.tc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.listeners.SessionManager
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.boarding.OnBoardingActivity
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = BackendStandIn()
    private var options: LoginOptionViaActivity? = null

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (what()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** From the first launch: onboarding's Login → login options → Log in → the phone login sheet. */
    private fun openLoginSheet(): Triple<OnBoardingActivity, Intent, LoginFragment> {
        backend.start()
        keystore.AndroidKeyStoreStandIn.install()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        onBoarding.findViewById<TextView>(R.id.tv_login).performClick()
        options = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(onBoarding).nextStartedActivity).setup().get()
        val option = options!!
        option.findViewById<TextView>(R.id.tv_login).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        waitFor { login.supportFragmentManager.findFragmentByTag("login")?.view != null }
        return Triple(onBoarding, option.intent, login.supportFragmentManager.findFragmentByTag("login") as LoginFragment)
    }

    private fun LoginFragment.type(mobile: String, password: String) {
        requireView().findViewById<EditText>(R.id.edt_mobile).setText(mobile)
        requireView().findViewById<EditText>(R.id.edt_pwd).setText(password)
        Thread.sleep(1100)  // the button ignores a second tap within a second
        requireView().findViewById<TextView>(R.id.tv_login).performClick()
    }

    private fun LoginFragment.error() = requireView().findViewById<TextView>(R.id.txt_error)?.text?.toString()

    @Test
    fun registeredPhoneAndPasswordLogIn() {
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret123")
        val (onBoarding, optionsIntent, sheet) = openLoginSheet()
        val option = options!!

        sheet.type("91234567", "")
        assertEquals("Please enter your password.", sheet.error())

        sheet.type("91234567", "Secret123")
        waitFor { option.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(option).resultCode)
        assertEquals(backend.accounts["91234567"]!!.userId, SessionManager.instance.customerId)
        shadowOf(onBoarding).receiveResult(optionsIntent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun fifthWrongPasswordLocksTheAccount() {
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret123")
        val (_, _, sheet) = openLoginSheet()
        repeat(5) {
            sheet.type("91234567", "Wrong$it")
            waitFor { sheet.error() != null && backend.accounts["91234567"]!!.failedLogins == it + 1 }
        }
        waitFor { sheet.error() == "This account has been deleted and cannot register again yet." }
    }
}
