package com.zalvolia.health.app.home.home.dialog

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.HomeFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

/** Job 13: a signed-in Home asks for the direct-marketing consent the backend wants; agreeing sends it and closes the pop-up. */
@RunWith(RobolectricTestRunner::class)
class HomePopupsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun dmConsentPopupSendsConsent() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.addProperty("popup", true)
        AndroidKeyStoreStandIn.install()
        backend.start()
        SessionManager.instance.token = backend.signIn(account)
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        waitFor { home.childFragmentManager.fragments.any { it is DMUpgradeDialogFragment && it.view != null } }

        val popup = home.childFragmentManager.fragments.first { it is DMUpgradeDialogFragment } as DMUpgradeDialogFragment
        popup.requireView().findViewById<TextView>(R.id.btn_confirm).performClick()
        waitFor { !popup.isAdded }
        assertEquals(true, account.fields.get("consent")?.asBoolean)
    }
}
