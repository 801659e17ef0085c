/*
 * Follows a message from the Me tab's entrance into the message center and its details, then opens
 * the center again to check that the read mark stays. The backend publishes two unread messages;
 * opening one shows its details and marks it read through updateMessageStatus, and the second load
 * comes from the server. The entrance is found by walking the whole window, since it is nested in
 * the tab's views.
 */
package com.zalvolia.health.app.msg

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import app.loadmore.LoadMoreWrapperAdapter
import app.messages.MessageCenterAdapter
import com.zalvolia.health.app.msg.detail.MessageCenterDetailsActivity
import com.zalvolia.health.app.msg.entrance.MessageEntranceComponent
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 77: the Me tab's message entrance → message center (getMyMessages) → a message's details; it is marked read (updateMessageStatus) and stays read when the list loads again. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun messageIsReadAndStaysRead() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The nickname is what tells the test that the Me tab has loaded the profile.
        account.fields.addProperty("nickname", "Alex")
        // Both messages start with status 1, and the first one is marked read later.
        backend.published.add("getMyMessages", JsonParser.parseString("""[
            {"id": 1, "messageId": 11, "title": "Welcome", "introduction": "Glad you are here", "createTime": 1765000000, "catage": 3, "status": 1},
            {"id": 2, "messageId": 12, "title": "New coupon", "introduction": "A coupon is waiting", "createTime": 1765100000, "catage": 4, "status": 1}]"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The Me tab, looked up by its id inside BottomTabs.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<TextView>(R.id.txt_Name)?.text?.toString() == "Alex" }
        // Walks the view tree depth first and returns the first entrance that is shown; first
        // throws while none is shown yet.
        fun entrance(): MessageEntranceComponent {
            val all = mutableListOf<View>()
            fun walk(v: View) { all.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(main.window.decorView)
            return all.filterIsInstance<MessageEntranceComponent>().first { it.isShown }
        }
        // runCatching turns that throw into "not yet", so the wait goes on until the entrance is
        // shown.
        waitFor { runCatching { entrance() }.isSuccess }
        entrance().tap()
        // Taps the entrance, builds the center from the next started intent and waits for both
        // messages' rows.
        fun openCenter(): Pair<MessageCenterActivity, RecyclerView> {
            entrance().tap()
            val center = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val list = center.findViewById<RecyclerView>(R.id.rcy_content)
            waitFor { list.childCount >= 2 }
            return center to list
        }
        // The list's adapter wraps a MessageCenterAdapter, whose items carry isRead.
        fun messages(list: RecyclerView) = ((list.adapter as LoadMoreWrapperAdapter<*>).delegate as MessageCenterAdapter).items

        val (center, list) = openCenter()
        assertEquals("Welcome", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("New coupon", list.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        // Tapping the first title opens that message's details.
        list.getChildAt(0).findViewById<View>(R.id.title).tap()
        val detail = Robolectric.buildActivity(MessageCenterDetailsActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        assertEquals("Welcome", detail.findViewById<TextView>(R.id.tv_details_title).text.toString())
        assertEquals("Glad you are here", detail.findViewById<TextView>(R.id.tv_details_desc).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.message_center_view_detail).visibility)  // category 3 has no link
        // isRead turns true once updateMessageStatus has answered.
        waitFor { messages(list)[0].isRead }  // updateMessageStatus answered
        // The first center is finished before the second is opened.
        center.finish()

        // opened again, the list comes from the server: the message read stays read, the other does not
        val (_, again) = openCenter()
        // From the server's list, the first message is read and the second is not.
        assertEquals(listOf(true, false), messages(again).map { it.isRead })
    }
}
