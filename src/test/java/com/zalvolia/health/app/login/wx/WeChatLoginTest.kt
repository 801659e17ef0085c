package com.zalvolia.health.app.login.wx

import start.tap
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.R
import com.hangseng.gbawellness.R as G
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.login.cam10.LoginFragment
import com.zalvolia.health.app.login.mobileBinding.MobileBindingFragment
import com.zalvolia.health.app.wxapi.WXEntryActivity
import com.zalvolia.health.basic.views.BottomTabs
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.util.concurrent.TimeUnit

/** Job 5: log in with WeChat. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    private fun settle() = repeat(10) {  // answers come back on okhttp's threads, then on the main looper
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    /** From the program's start to the login screen, through Me tab → login option → log in. */
    private fun openLoginScreen(): LoginActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        EditablePreferences(context).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        option.findViewById<TextView>(R.id.tv_login).tap()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        settle()
        return login
    }

    @Test
    fun boundWeChatUserIsLoggedIn() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn()
        backend.start()
        // an account whose WeChat user (the one the WeChat app answers for with code "wxcode42") is bound
        backend.accounts["91234567"] = BackendStandIn.Account("852", "91234567", "Secret123").apply { fields.addProperty("openid", "wxwxcode42") }
        val login = openLoginScreen()
        val before = SessionManager.instance.token
        val sheet = login.supportFragmentManager.fragments.first { it is LoginFragment } as LoginFragment

        // the WeChat button asks the WeChat app for an authorisation
        sheet.requireView().findViewById<View>(R.id.btn_wechat_login).tap()
        assertEquals("com.tencent.mm", shadowOf(login.application).nextStartedActivity.component!!.packageName)
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers("wxcode42")).setup()
        settle()
        // the WeChat user's account is logged in: a new session token, the login sheet and screen close
        assertNotEquals(before, SessionManager.instance.token)
        assertTrue(login.isFinishing && !sheet.isAdded)
    }

    @Test
    fun unboundWeChatUserBindsMobileAndIsLoggedIn() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn()
        backend.start()
        val login = openLoginScreen()
        val before = SessionManager.instance.token
        val sheet = login.supportFragmentManager.fragments.first { it is LoginFragment } as LoginFragment
        sheet.requireView().findViewById<View>(R.id.btn_wechat_login).tap()
        // no account has this WeChat user bound: the mobile-binding sheet opens
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers("wxcode77")).setup()
        settle()
        val binding = sheet.childFragmentManager.fragments.first { it is MobileBindingFragment }.requireView()
        binding.findViewById<EditText>(G.id.et_mobile).setText("61234567")
        binding.findViewById<View>(G.id.tv_send_code).tap()
        settle()
        // a wrong code (100003): its message shows under the code field
        binding.findViewById<EditText>(G.id.et_code).setText("000000")
        binding.findViewById<View>(G.id.tv_bind).tap()
        settle()
        val codeError = binding.findViewById<TextView>(G.id.tv_code_error)
        assertEquals(View.VISIBLE to login.getString(G.string.err_sms_verify_fail), codeError.visibility to codeError.text.toString())
        // the code the stand-in sent: the number is bound and the user logged in
        binding.findViewById<EditText>(G.id.et_code).setText(backend.smsCodeFor("61234567"))
        binding.findViewById<View>(G.id.tv_bind).tap()
        settle()
        assertEquals("wxwxcode77", backend.accounts["61234567"]!!.fields.get("openid").asString)
        assertNotEquals(before, SessionManager.instance.token)
        assertTrue(login.isFinishing && !sheet.isAdded)
    }
}
