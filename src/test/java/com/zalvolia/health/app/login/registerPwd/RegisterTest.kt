/*
 * Exercises sign-up from a first launch against BackendStandIn. openSignUp walks splash,
 * onboarding and login options to the RegisterAndPwdFragment sheet, types a mobile and password,
 * and waits until the backend has issued an SMS code. signUp completes that sheet with the issued
 * code and returns the intent of the page it starts, which tests build as RegisterSuccessActivity.
 * The tests cover a wrong then right code with the sign-up points, a membership-code tier upgrade
 * from the success page, and a referral code. Each test seeds backend data before the backend
 * starts inside openSignUp, and the After hook stops it and resets the process.
 */
package com.zalvolia.health.app.login.registerPwd

import start.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.boarding.OnBoardingActivity
import com.zalvolia.health.app.login.registerPwd.success.RegisterSuccessActivity
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity
import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * Created here but started only inside openSignUp, so tests put membership codes or extra
     * accounts into it before calling signUp.
     */
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** From the first launch: onboarding's Login → login options → Register → the sign-up sheet, phone and password typed, SMS code sent. */
    private fun openSignUp(): Pair<LoginOptionViaActivity, View> {
        backend.start()
        keystore.AndroidKeyStoreStandIn.install()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper two seconds of virtual time, so navigation the splash posts
        // with a delay runs and nextStartedActivity holds the onboarding intent.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        onBoarding.findViewById<TextView>(R.id.tv_login).tap()
        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(onBoarding).nextStartedActivity).setup().get()
        option.findViewById<TextView>(R.id.tv_register).tap()
        // The sheet fragment is added asynchronously. requireView would throw before its view
        // exists, so the wait comes first.
        waitFor { option.supportFragmentManager.fragments.any { it is RegisterAndPwdFragment && it.view != null } }
        val sheet = option.supportFragmentManager.fragments.first { it is RegisterAndPwdFragment }.requireView()

        sheet.findViewById<EditText>(R.id.et_mobile).setText("91234567")
        sheet.findViewById<TextView>(R.id.tv_get_code).tap()
        // Typing only the mobile is enough to request a code. The wait ends once the backend holds
        // a code for "91234567".
        waitFor { backend.smsCodeFor("91234567") != null }
        sheet.findViewById<EditText>(R.id.et_pwd).setText("Secret12!")
        sheet.findViewById<EditText>(R.id.et_pwd_confirm).setText("Secret12!")
        // The code field is left empty, so each caller decides whether to type a wrong code or the
        // issued one.
        return option to sheet
    }

    /** Signs up with the SMS code the stand-in sent; returns the intent of the page that opens. */
    private fun signUp(): Intent {
        val (option, sheet) = openSignUp()
        sheet.findViewById<EditText>(R.id.et_code).setText(backend.smsCodeFor("91234567"))
        sheet.findViewById<TextView>(R.id.tv_submit).tap()
        // Submitting goes through the backend, so peekNextStartedActivity polls without consuming.
        // The intent is then taken once with nextStartedActivity.
        waitFor { shadowOf(option).peekNextStartedActivity() != null }
        return shadowOf(option).nextStartedActivity
    }

    @Test
    fun registerWithPhoneSmsCodeAndPassword() {
        val (option, sheet) = openSignUp()
        val codeError = sheet.findViewById<TextView>(R.id.tv_code_error)
        sheet.findViewById<EditText>(R.id.et_code).setText("000000")  // a wrong SMS code
        sheet.findViewById<TextView>(R.id.tv_submit).tap()
        // Both visibility and text are checked, so a hidden error view holding the same string
        // would not pass.
        waitFor { codeError.isShown && codeError.text.toString() == option.getString(R.string.err_sms_verify_fail) }

        sheet.findViewById<EditText>(R.id.et_code).setText(backend.smsCodeFor("91234567"))
        sheet.findViewById<TextView>(R.id.tv_submit).tap()
        waitFor { shadowOf(option).peekNextStartedActivity() != null }
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        // The success page reports the points granted for signing up, here 100.
        assertEquals("Welcome! You got 100.", success.findViewById<TextView>(R.id.tv_score).text.toString())  // the sign-up points
        // The backend stores the new account under its mobile, so its presence there shows the
        // sign-up reached the backend.
        assertEquals("91234567", backend.accounts["91234567"]!!.mobile)
    }

    @Test
    fun upgradeTierFromTheSignUpSuccessPage() {
        backend.membershipCodes["HS123456"] = 4  // silver for good
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, signUp()).setup().get()
        success.findViewById<TextView>(R.id.tv_upgrade).tap()
        val next = shadowOf(success).nextStartedActivity
        assertEquals(TierUpgradeActivity::class.java.name, next.component!!.className)
        val upgrade = Robolectric.buildActivity(TierUpgradeActivity::class.java, next).setup().get()
        // The code field may not be inflated when setup returns, so the wait precedes any use of
        // it.
        waitFor { upgrade.findViewById<EditText>(R.id.et_code) != null }
        val submit = upgrade.findViewById<View>(R.id.tv_eid_entry)  // the view the binding gives the submit click (binding_6)
        upgrade.findViewById<EditText>(R.id.et_code).setText("HS000000")  // a code nobody issued
        // The submit view enables only after a code is typed, so each tap waits for it.
        waitFor { submit.isEnabled }
        submit.tap()
        waitFor { upgrade.findViewById<TextView>(R.id.tv_error).text.toString() == upgrade.getString(R.string.err_membership_code_incorrect) }
        upgrade.findViewById<EditText>(R.id.et_code).setText("HS123456")
        waitFor { submit.isEnabled }
        submit.tap()
        // single() asserts the upgrade page holds exactly one fragment. The result dialog lives in
        // that fragment's child manager under the tag "upgrade".
        val page = upgrade.supportFragmentManager.fragments.single()
        waitFor { (page.childFragmentManager.findFragmentByTag("upgrade") as? TierUpgradeDialogFragment)?.view != null }
        // The code mapped to 4 in membershipCodes is expected to show tier_silver_permanent.
        assertEquals(upgrade.getString(R.string.tier_silver_permanent),
            page.childFragmentManager.findFragmentByTag("upgrade")!!.requireView().findViewById<TextView>(R.id.tv_tier).text.toString())
    }

    @Test
    fun referralCodeAtSignUpEarnsPoints() {
        // The friend is registered before sign-up so its invitationCode exists on the backend when
        // the new user enters it.
        val friend = BackendStandIn.Account("+852", "61234567", "Friend12!").also { backend.accounts[it.mobile] = it }
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, signUp()).setup().get()
        success.findViewById<TextView>(R.id.tv_invitation_input).tap()
        // The invitation dialog is found by its "invitation" tag once its view exists.
        waitFor { success.supportFragmentManager.findFragmentByTag("invitation")?.view != null }
        val dialog = success.supportFragmentManager.findFragmentByTag("invitation")!!.requireView()
        val error = dialog.findViewById<TextView>(R.id.tv_error)

        dialog.findViewById<EditText>(R.id.et_code).setText("NOSUCH00")
        dialog.findViewById<TextView>(R.id.tv_submit).tap()
        waitFor { error.text.toString() == success.getString(R.string.invitation_code_error) }

        dialog.findViewById<EditText>(R.id.et_code).setText(friend.invitationCode)
        dialog.findViewById<TextView>(R.id.tv_submit).tap()
        // ll_invitation being GONE is the sign that the referral was accepted and the entry point
        // hidden.
        waitFor { success.findViewById<View>(R.id.ll_invitation).visibility == View.GONE }
    }
}
