/*
 * Signs in from the Me tab, opens Recommend a friend, and checks that the invitation code shown,
 * and then copied, is the one the backend holds for the account. The After hook stops the backend
 * and resets the process.
 */
package com.zalvolia.health.app.mgm

import start.tap
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.signInFromMeTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 36: Me tab → Recommend a friend shows the user's own invitation code from the backend; Copy puts it on the clipboard. */
@RunWith(RobolectricTestRunner::class)
class MyInvitationCodeTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun myCodeIsShownAndCopied() {
        // The account is registered so signInFromMeTab can find it by mobile; its invitationCode
        // is the value expected on screen.
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val main = signInFromMeTab(backend, "91234567", "Secret123")
        main.findViewById<View>(R.id.btn_RecommendedPolite).tap()
        val invite = Robolectric.buildActivity(MyInvitationCodeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The code arrives from the backend after the screen opens, so the text starts out empty.
        waitFor { invite.findViewById<TextView>(R.id.txt_invitationCode)?.text?.isNotEmpty() == true }
        assertEquals(me.invitationCode, invite.findViewById<TextView>(R.id.txt_invitationCode).text.toString())
        invite.findViewById<View>(R.id.txt_copy).tap()
        // Copy puts the code in the clipboard's first item.
        assertEquals(me.invitationCode, (invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }
}
