/*
 * Covers two password-reset paths against BackendStandIn holding one account. The first walks
 * splash, onboarding, login options and the login screen to its forget link, which opens a
 * RegisterAndPwdFragment. There a mismatched confirmation is refused, then a matching one sets the
 * account password. The second builds VerifyPwdActivity directly; its toolbar forget entry runs
 * RegisterFragment for the SMS step and SetPwdFragment for the new password. Each half checks the
 * result on the backend's account record.
 */
package com.zalvolia.health.app.login.registerPwd

import start.tap
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.boarding.OnBoardingActivity
import com.zalvolia.health.app.home.mine.profile.mobile.VerifyPwdActivity
import com.zalvolia.health.app.login.pwd.SetPwdFragment
import com.zalvolia.health.app.login.register.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        // The account is seeded before the backend starts, so the reset has an existing mobile to
        // work on.
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret12!")
        backend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        onBoarding.findViewById<TextView>(R.id.tv_login).tap()
        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(onBoarding).nextStartedActivity).setup().get()
        option.findViewById<TextView>(R.id.tv_login).tap()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        // The login sheet is looked up by its "login" tag once its view exists, before its forget
        // link is tapped.
        waitFor { login.supportFragmentManager.findFragmentByTag("login")?.view != null }
        login.supportFragmentManager.findFragmentByTag("login")!!.requireView().findViewById<TextView>(R.id.tv_forget).tap()
        waitFor { login.supportFragmentManager.fragments.any { it is RegisterAndPwdFragment && it.view != null } }
        // The fragment itself is kept, not just its view, because its isAdded state is polled
        // after submitting.
        val reset = login.supportFragmentManager.fragments.first { it is RegisterAndPwdFragment } as RegisterAndPwdFragment
        val sheet = reset.requireView()

        sheet.findViewById<EditText>(R.id.et_mobile).setText("91234567")
        sheet.findViewById<TextView>(R.id.tv_get_code).tap()
        waitFor { backend.smsCodeFor("91234567") != null }
        sheet.findViewById<EditText>(R.id.et_code).setText(backend.smsCodeFor("91234567"))
        sheet.findViewById<EditText>(R.id.et_pwd).setText("NewPass12!")
        // The confirmation differs by one character, so submitting must show two_pwd_not_match
        // rather than change the password.
        sheet.findViewById<EditText>(R.id.et_pwd_confirm).setText("NewPass13!")
        sheet.findViewById<TextView>(R.id.tv_submit).tap()
        val confirmError = sheet.findViewById<TextView>(R.id.tv_pwd_confirm_error)
        waitFor { confirmError.isShown && confirmError.text.toString() == login.getString(R.string.two_pwd_not_match) }

        sheet.findViewById<EditText>(R.id.et_pwd_confirm).setText("NewPass12!")
        sheet.findViewById<TextView>(R.id.tv_submit).tap()
        // without moving the clock on: the resend countdown's next tick would find the sheet gone
        repeat(200) { if (reset.isAdded) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertFalse(reset.isAdded)
        assertEquals("NewPass12!", backend.accounts["91234567"]!!.password)

        // VerifyPwdActivity's forget (nothing in this version opens the activity: started by its
        // intent): RegisterFragment's SMS step, then SetPwdFragment
        val verify = Robolectric.buildActivity(VerifyPwdActivity::class.java, Intent(login, VerifyPwdActivity::class.java)).setup().get()
        val toolbar = verify.findViewById<ViewGroup>(R.id.toolBar)
        // The forget entry is found among the toolbar's touchable TextViews by its text from the
        // other R class, not by an id.
        toolbar.touchables.filterIsInstance<TextView>().first { it.text == verify.getString(com.hangseng.gbawellness.R.string.forget_pwd) }.tap()
        waitFor { verify.supportFragmentManager.fragments.any { it is RegisterFragment && it.view != null } }
        val sms = verify.supportFragmentManager.fragments.first { it is RegisterFragment }.requireView()
        // The backend still holds the code from the first half. Recording it lets the wait below
        // end only when a new code has been issued.
        val firstCode = backend.smsCodeFor("91234567")
        sms.findViewById<EditText>(R.id.et_mobile).setText("91234567")
        sms.findViewById<TextView>(R.id.tv_get_code).tap()
        waitFor { backend.smsCodeFor("91234567") != firstCode }
        sms.findViewById<EditText>(R.id.et_code).setText(backend.smsCodeFor("91234567"))
        sms.findViewById<TextView>(R.id.tv_next).tap()
        waitFor { verify.supportFragmentManager.fragments.any { it is SetPwdFragment && it.view != null } }
        val set = verify.supportFragmentManager.fragments.first { it is SetPwdFragment }.requireView()
        set.findViewById<EditText>(R.id.et_pwd).setText("Third123!")
        set.findViewById<EditText>(R.id.et_pwd_confirm).setText("Third123!")
        set.findViewById<TextView>(R.id.tv_submit).tap()
        // Neither RegisterFragment nor SetPwdFragment remaining means the flow has ended, and only
        // then is the stored password checked.
        waitFor { verify.supportFragmentManager.fragments.none { it is RegisterFragment || it is SetPwdFragment } }
        assertEquals("Third123!", backend.accounts["91234567"]!!.password)
    }
}
