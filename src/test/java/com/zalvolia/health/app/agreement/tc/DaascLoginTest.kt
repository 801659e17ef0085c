/*
 * Drives the sign-in that arrives as a deep link to Login2DaascActivity, with the user name
 * Base64-encoded as authCode. A known bank user goes through LoginFullScreenLoadingActivity to
 * MainActivity and ends with a session token. An errorCode extra makes a prompt dialog show its
 * message. A bank user with no account gets the RegisterAndPwdFragment sheet with a masked mobile,
 * and after submitting reaches RegisterSuccessActivity while BackendStandIn records the new
 * account. Replies arrive on other threads, so the tests alternate sleeping and idling the looper,
 * or poll with waitFor.
 */
package com.zalvolia.health.app.agreement.tc

import start.tap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import com.zalvolia.health.app.login.registerPwd.success.RegisterSuccessActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import keystore.AndroidKeyStoreStandIn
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

/** Job 9: the bank app hands the user back through its deep link and the app signs them in. */
@RunWith(RobolectricTestRunner::class)
class DaascLoginTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    /** What the bank app sends: gbawellnessapp://daasc?goTo=sso&authCode=<base64 user name>, and an error code on failure. */
    private fun bankAppReturns(userName: String, errorCode: String? = null): Login2DaascActivity {
        // NO_WRAP keeps the encoded value on one line, so no line break lands inside the URI's
        // query.
        val authCode = Base64.encodeToString(userName.toByteArray(), Base64.NO_WRAP)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("gbawellnessapp://daasc?goTo=sso&authCode=$authCode"))
        errorCode?.let { intent.putExtra("errorCode", it) }
        // the system hands the link to the activity whose intent filter takes it
        val target = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(Login2DaascActivity::class.java.name, target.name)
        return Robolectric.buildActivity(Login2DaascActivity::class.java, intent).setup().get()
    }

    /**
     * Fifteen rounds of a 200 ms real sleep plus one second of looper time give background replies
     * about three seconds of wall time to post back.
     */
    private fun settle() = repeat(15) {  // answers come back on okhttp's threads, then on the main looper
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun bankCustomerIsSignedInAndLandsOnMain() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn()
        backend.start()
        // The mobile 91234567 links the two maps: bank user chan.taiman resolves to it, and the
        // account stored under it is the one signed in.
        backend.accounts["91234567"] = BackendStandIn.Account("852", "91234567", "Secret123")
        backend.bankUsers["chan.taiman"] = "91234567"
        // the app has been used on this phone (Home shown) before the bank app hands the user over
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        settle()
        val daasc = bankAppReturns("chan.taiman")
        val next = shadowOf(daasc).nextStartedActivity
        // The deep-link screen's next start is the loading activity, which must in turn start Main
        // once replies have settled.
        assertEquals(LoginFullScreenLoadingActivity::class.java.name, next.component!!.className)
        val loading = Robolectric.buildActivity(LoginFullScreenLoadingActivity::class.java, next).setup().get()
        settle()
        assertEquals(MainActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)
        // A non-empty token in SessionManager shows that the sign-in completed.
        assertTrue(SessionManager.instance.token.isNotEmpty())
    }

    @Test
    fun mAuthErrorCodeShowsItsMessage() {
        val daasc = bankAppReturns("", errorCode = "ERR-MO-003")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = daasc.supportFragmentManager.fragments.first { it is PromptDialogFragment }
        // The whole content text is compared, including the bracketed number after the message.
        assertEquals("The bank app needs an update.(111022)", dialog.requireView().findViewById<TextView>(com.zalvolia.health.R.id.tv_content).text.toString())
    }

    /** A bank customer with no account here gets the sign-up sheet with the bank's mobile, and registers through DAASC. */
    @Test
    fun bankCustomerWithoutAccountRegisters() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn()
        backend.start()
        // Only bankUsers has an entry here, so accounts has nothing under 61234567, and the app
        // offers registration.
        backend.bankUsers["lee.siuming"] = "61234567"
        val daasc = bankAppReturns("lee.siuming")
        val loading = Robolectric.buildActivity(LoginFullScreenLoadingActivity::class.java, shadowOf(daasc).nextStartedActivity).setup().get()
        // The sheet is found by its tag, register; waiting for its view means it has been created
        // and inflated.
        waitFor { loading.supportFragmentManager.findFragmentByTag("register")?.view != null }
        val sheet = loading.supportFragmentManager.findFragmentByTag("register") as RegisterAndPwdFragment
        val mobile = sheet.requireView().findViewById<TextView>(com.zalvolia.health.R.id.tv_sso_mobile)
        // The mobile is shown with its country code and only its last four digits, so 61234567
        // becomes +852 ****4567.
        waitFor { mobile.text.toString() == "+852 ****4567" }
        sheet.requireView().findViewById<android.view.View>(com.zalvolia.health.R.id.rb_dm_off).tap()
        sheet.requireView().findViewById<TextView>(com.zalvolia.health.R.id.tv_submit).tap()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it on
        // the following line.
        waitFor { shadowOf(loading).peekNextStartedActivity() != null }
        val next = shadowOf(loading).nextStartedActivity
        assertEquals(RegisterSuccessActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, next).setup().get()
        assertEquals("Welcome! You got 100.", success.findViewById<TextView>(com.zalvolia.health.R.id.tv_score).text.toString())
        // Registration must add the account to backend.accounts under the mobile that bankUsers
        // gave.
        assertTrue(backend.accounts.containsKey("61234567"))
        backend.stop()
    }
}
