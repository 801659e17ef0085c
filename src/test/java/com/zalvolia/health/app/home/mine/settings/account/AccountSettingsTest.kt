/*
 * Drives the account settings screen under Robolectric against a local BackendStandIn that holds
 * one signed-in account. Each test starts MainActivity signed in, reaches the Account screen
 * through openAccountSettings, and builds every later activity from the intent the screen before
 * it recorded, because Robolectric only records started activities and does not launch them.
 * Results are handed back to the account screen by hand with receiveResult, and then the test
 * checks the toast or the row text. Assertions read both the UI and the backend's Account object,
 * whose password and fields the backend changes. The After hook stops the backend and resets
 * process state, so each test starts clean.
 */
package com.zalvolia.health.app.home.mine.settings.account

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalvolia.health.app.home.mine.settings.account.wx.WxBindActivity
import com.zalvolia.health.app.home.mine.settings.pwd.PwdSetupActivity
import com.zalvolia.health.app.home.mine.settings.verification.VerifyMobileDialogFragment
import com.zalvolia.health.app.wxapi.WXEntryActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.hangseng.gbawellness.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zalvolia.health.app.home.MainActivity
import server.BackendStandIn
import start.tap
import start.waitFor
import com.zalvolia.health.app.home.mine.settings.openSettings
import com.zalvolia.health.app.login.wx.weChatAnswers

/** Job 78: account settings (checkBindStatus; the account-deletion page), a new password verified by SMS (modifyPassword), WeChat binding (bindWeChat) and unbinding (unbindWeChat). */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * JUnit 4 creates a new test instance for each test, so each test gets its own backend and
     * account map.
     */
    private val backend = BackendStandIn()
    /**
     * The account is registered under its mobile as the object is built, so both tests sign in as
     * it, and the password test later expects "Secret12." to be replaced.
     */
    private val account = BackendStandIn.Account("+852", "91234567", "Secret12.").also { backend.accounts[it.mobile] = it }

    /**
     * Runs after every test: the backend is stopped first, then start.resetProcess clears what the
     * test left behind.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    private fun row(screen: Activity, id: Int) = screen.findViewById<View>(id)

    /** Settings → Account, once its WeChat row has its state. */
    private fun openAccountSettings(main: MainActivity): AccountSettingsActivity {
        val settings = openSettings(main)
        row(settings, R.id.account).tap()
        // The Account row tap only records an intent on the settings activity. nextStartedActivity
        // consumes that intent, and the screen is built from it.
        val screen = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // tv_desc on the WeChat row stays empty until the bind status has been loaded. Waiting on
        // it lets later reads of not_bound or already_bound see the loaded state, not the initial
        // blank.
        waitFor { row(screen, R.id.wechat_setting).findViewById<TextView>(R.id.tv_desc).text.isNotEmpty() }
        return screen
    }

    @Test
    fun newPasswordAfterSmsCheck() {
        val main = start.startMain(backend, backend.signIn(account))
        val screen = openAccountSettings(main)
        val wechat = row(screen, R.id.wechat_setting).findViewById<TextView>(R.id.tv_desc)
        // A freshly registered account has no openid field, so the row shows not_bound.
        assertEquals(screen.getString(R.string.not_bound), wechat.text.toString())
        row(screen, R.id.account_deletion).tap()
        val deletion = Robolectric.buildActivity(DeleteAccountBookActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(deletion.getString(R.string.content_delete_account_book), deletion.findViewById<TextView>(R.id.tv_content).text.toString())

        row(screen, R.id.pwd_setting).tap()
        // The started record is kept because its intent must be passed back to receiveResult, so
        // the result reaches the account screen as the answer to this request.
        val started = shadowOf(screen).nextStartedActivityForResult
        val setup = Robolectric.buildActivity(PwdSetupActivity::class.java, started.intent).setup().get()
        setup.findViewById<EditText>(R.id.et_pwd).setText("NewPass1.")
        setup.findViewById<EditText>(R.id.et_pwd_confirm).setText("NewPass2.")
        // The commit control enables once both fields are filled, even though they differ. The
        // mismatch is only reported after the tap, under the confirm field.
        waitFor { setup.findViewById<View>(R.id.tv_commit).isEnabled }
        setup.findViewById<View>(R.id.tv_commit).tap()
        val mismatch = setup.findViewById<TextView>(R.id.tv_pwd_confirm_error)
        waitFor { mismatch.isShown }
        assertEquals(setup.getString(R.string.two_pwd_not_match), mismatch.text.toString())

        setup.findViewById<EditText>(R.id.et_pwd_confirm).setText("NewPass1.")
        waitFor { setup.findViewById<View>(R.id.tv_commit).isEnabled }
        setup.findViewById<View>(R.id.tv_commit).tap()
        lateinit var verify: VerifyMobileDialogFragment
        // The dialog is captured inside the wait only once it is the last fragment added, so the
        // lateinit is never read before it is set.
        waitFor { (setup.supportFragmentManager.fragments.lastOrNull() as? VerifyMobileDialogFragment)?.also { verify = it } != null }
        waitFor { verify.requireView().findViewById<View>(R.id.tv_verify_subtitle).isEnabled }
        // Tapping tv_verify_subtitle is what makes the backend issue a code for the mobile, which
        // the next wait polls for.
        verify.requireView().findViewById<View>(R.id.tv_verify_subtitle).tap()
        waitFor { backend.smsCodeFor(account.mobile) != null }
        verify.requireView().findViewById<EditText>(R.id.edit_input).setText(backend.smsCodeFor(account.mobile))
        waitFor { verify.requireView().findViewById<View>(R.id.tv_verify_error).isEnabled }
        // tv_verify_error acts as the submit control here. It is waited on until the typed code
        // enables it.
        verify.requireView().findViewById<View>(R.id.tv_verify_error).tap()
        // The setup activity finishing is the sign that the backend accepted the code, so the
        // account password is checked only after it.
        waitFor { setup.isFinishing }
        assertEquals("NewPass1.", account.password)

        // The result is passed back by hand with the setup's own resultCode. The account screen
        // then shows a custom toast whose text sits in its tv_text view, not in a plain toast
        // message.
        shadowOf(screen).receiveResult(started.intent, shadowOf(setup).resultCode, null)
        assertEquals(screen.getString(R.string.change_successfully),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.zalvolia.health.R.id.tv_text).text.toString())
    }

    /** The WeChat row (shown once the first launch is over): an unbound account authorises in WeChat and binds with an SMS code (a wrong one
     *  is refused under the input), then unbinds. */
    @Test
    fun weChatBoundWithSmsCode() {
        // Registering a package named com.tencent.mm makes WeChat look installed, so the row tap
        // starts an activity in that package (checked next) instead of taking another path.
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val main = start.startMain(backend, backend.signIn(account))
        val screen = openAccountSettings(main)
        val wechat = row(screen, R.id.wechat_setting).findViewById<TextView>(R.id.tv_desc)
        row(screen, R.id.wechat_setting).tap()
        assertEquals("com.tencent.mm", shadowOf(screen.application).nextStartedActivity.component!!.packageName)
        // Building WXEntryActivity with the authorisation answer for "wxcode7" plays back the
        // WeChat reply. This leads the account screen to start WxBindActivity for result.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers("wxcode7")).setup()
        val started = shadowOf(screen).nextStartedActivityForResult
        val bind = Robolectric.buildActivity(WxBindActivity::class.java, started.intent).setup().get()
        waitFor { bind.findViewById<View>(R.id.btn_next).isEnabled }
        bind.findViewById<View>(R.id.btn_next).tap()
        waitFor { backend.smsCodeFor(account.mobile) != null }
        // a wrong code leaves the account unbound and says so under the input
        bind.findViewById<EditText>(R.id.et_input).setText(if (backend.smsCodeFor(account.mobile) == "000000") "111111" else "000000")
        waitFor { bind.findViewById<View>(R.id.btn_confirm).isEnabled }
        bind.findViewById<View>(R.id.btn_confirm).tap()
        val hint = bind.findViewById<TextView>(R.id.tv_hint)
        waitFor { hint.isShown }
        assertEquals("Wrong verification code.", hint.text.toString())
        // An account counts as bound only while its fields hold "openid", so its absence proves
        // the refused code bound nothing.
        assertFalse(account.fields.has("openid"))
        bind.findViewById<EditText>(R.id.et_input).setText(backend.smsCodeFor(account.mobile))
        bind.findViewById<View>(R.id.btn_confirm).tap()
        waitFor { bind.isFinishing }
        assertTrue(account.fields.has("openid"))
        // Passing the bind activity's result back makes the account screen reload the row, which
        // the wait sees switch to already_bound.
        shadowOf(screen).receiveResult(started.intent, shadowOf(bind).resultCode, null)
        waitFor { wechat.text.toString() == screen.getString(R.string.already_bound) }

        // bound: the row asks to confirm, then unbinds
        row(screen, R.id.wechat_setting).tap()
        lateinit var prompt: PromptDialogFragment
        // The confirmation dialog is captured only when it is the last fragment added. Its
        // tv_confirm tap is what unbinds.
        waitFor { (screen.supportFragmentManager.fragments.lastOrNull() as? PromptDialogFragment)?.also { prompt = it } != null }
        prompt.requireView().findViewById<View>(R.id.tv_confirm).tap()
        waitFor { wechat.text.toString() == screen.getString(R.string.not_bound) }
        assertFalse(account.fields.has("openid"))
        assertEquals(screen.getString(R.string.unbound_success_toast),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.zalvolia.health.R.id.tv_text).text.toString())
    }
}
