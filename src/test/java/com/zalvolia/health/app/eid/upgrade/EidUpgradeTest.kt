/*
 * Tests eID upgrade links. signInThenOpenEidLink starts the app signed out, lets startup settle,
 * and closes any Home push dialogs. It then signs in through the Me tab's log-in sheet and opens a
 * deep link carrying the given key through CallMeHearActivity. The result is expected on
 * MainActivity: the upgrade prompt for the one key the backend knows, or an invalid-key toast for
 * any other key.
 */
package com.zalvolia.health.app.eid.upgrade

import start.tap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.SessionManager
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.app.tier.upgrade.dialog.TierUpgradeDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import com.zalvolia.health.thirdParty.CallMeHearActivity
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
class EidUpgradeTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** Signed in from the Me tab, then an eID link with the given key opens the app. */
    private fun signInThenOpenEidLink(key: String): MainActivity {
        backend.accounts["91234567"] = BackendStandIn.Account("+852", "91234567", "Secret123")
        // Only this key is registered, so any other key in the link is unknown to the backend.
        backend.eidInvitations["EID20240001"] = "HS123456" to 5
        val main = start.startMain(backend)
        // Waits until the session is empty, so the Me tab asks for a log-in.
        waitFor { SessionManager.instance.token.isEmpty() }
        // Ten rounds of a real 200 ms sleep, each followed by one second of looper time, let
        // background work and delayed main-thread tasks both move forward.
        repeat(10) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        // Closes any Home push dialogs so they do not stay over the screen during the steps below.
        main.supportFragmentManager.fragments.first { it is HomeFragment }.childFragmentManager.fragments
            .filterIsInstance<HomePushDialogFragment>().forEach { it.requireView().findViewById<View>(com.hangseng.gbawellness.R.id.iv_close).tap() }
        shadowOf(Looper.getMainLooper()).idle()
        // Taps the bottom tab whose view id is 4, which starts the login option screen while
        // signed out.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        val option = Robolectric.buildActivity(LoginOptionViaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        option.findViewById<TextView>(R.id.tv_login).tap()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(option).nextStartedActivity).setup().get()
        waitFor { login.supportFragmentManager.findFragmentByTag("login")?.view != null }
        val sheet = login.supportFragmentManager.findFragmentByTag("login")!!.requireView()
        sheet.findViewById<EditText>(R.id.edt_mobile).setText("91234567")
        sheet.findViewById<EditText>(R.id.edt_pwd).setText("Secret123")
        sheet.findViewById<TextView>(R.id.tv_login).tap()
        // The option screen finishes once the log-in has gone through.
        waitFor { option.isFinishing }

        // The link's goTo and member_eid query parameters carry the action and the key.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gbawellnessapp://open?goTo=memberUpgradeByEID&member_eid=$key"))
        // Only the link activity is built, and the main activity it leaves behind is returned,
        // because the prompt and the toast are checked there.
        Robolectric.buildActivity(CallMeHearActivity::class.java, link).setup()
        return main
    }

    /** The prompt with the membership code, Upgrade → the tier dialog. */
    @Test
    fun eidLinkAfterSignInOpensTheUpgradePrompt() {
        val main = signInThenOpenEidLink("EID20240001")
        waitFor { main.supportFragmentManager.fragments.any { it is EidUpgradePromptFragment && it.view != null } }
        val prompt = main.supportFragmentManager.fragments.first { it is EidUpgradePromptFragment }.requireView()
        // The prompt names the code stored with the invitation and the gold level.
        assertEquals("Use invitation key HS123456 to upgrade to ${main.getString(com.hangseng.gbawellness.R.string.level_gold)}.",
            prompt.findViewById<TextView>(R.id.tv_content).text.toString())
        prompt.findViewById<TextView>(R.id.tv_upgrade).tap()
        waitFor { main.supportFragmentManager.fragments.any { it is TierUpgradeDialogFragment } }
    }

    /** A key the operator never issued: the server's result 3 shows its message. */
    @Test
    fun unknownEidKeyShowsInvalid() {
        val main = signInThenOpenEidLink("EID20249999")
        // Reads the text from the toast's first child view and compares it with the invalid-key
        // string.
        waitFor { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { (it as android.view.ViewGroup).getChildAt(0) as TextView }?.text?.toString() == main.getString(com.hangseng.gbawellness.R.string.eid_invitation_key_invalid) }
    }
}
