/*
 * Accepts a friend request on New friends and checks that My friends updates. My friends is opened
 * for a result, and the request list is built from that recorded intent. After the accept, the
 * result is passed back by hand with receiveResult, because Robolectric does not return it between
 * activities built separately. The friend count moving to "(1)" shows that My friends reloaded
 * after the result.
 */
package com.zalvolia.health.app.friends.newFriends

import start.tap
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.health.app.friends.signInFromMeTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import start.waitFor

/** Job 34: My friends → New friends; accepting a request makes the sender a friend, and the list back on My friends grows. */
@RunWith(RobolectricTestRunner::class)
class NewFriendsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun acceptingARequestAddsTheFriend() {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val cat = BackendStandIn.Account("+852", "94567890", "Secret123").also { it.fields.addProperty("nickname", "王小明"); backend.accounts[it.mobile] = it }
        // The request goes from the nicknamed account to the signed-in user, so it shows on the
        // signed-in user's New friends list.
        backend.friendApplies.add(cat to me)
        val main = signInFromMeTab(backend, "91234567", "Secret123")
        main.findViewById<View>(R.id.btn_MyFriends).tap()
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The safe call lets the wait keep polling while the badge view is not inflated yet.
        waitFor { friends.findViewById<View>(R.id.layoutNewFriend).findViewById<TextView>(R.id.txt_count)?.text == "1" }

        friends.findViewById<View>(R.id.layoutNewFriend).tap()
        // Kept so that the same intent can be used later to hand the result back.
        val opened = shadowOf(friends).nextStartedActivityForResult
        val requests = Robolectric.buildActivity(NewFriendsActivity::class.java, opened.intent).setup().get()
        val list = requests.findViewById<RecyclerView>(R.id.recycler_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("王小明", row.findViewById<TextView>(R.id.txt_name).text.toString())
        row.tap()
        // Polled because the accept reaches the backend asynchronously; btn_added turns visible
        // only after it succeeds.
        waitFor { row.findViewById<View>(R.id.btn_added).visibility == View.VISIBLE }
        assertEquals(requests.getString(com.hangseng.gbawellness.R.string.addSuccessfully),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txt_message).text.toString())

        requests.onBackPressed()
        // Hands the finished activity's result code and data to My friends, as the platform would
        // on return.
        shadowOf(friends).receiveResult(opened.intent, shadowOf(requests).resultCode, shadowOf(requests).resultIntent)
        waitFor { friends.findViewById<TextView>(R.id.txtMyFriendCount).text.toString() == "(1)" }
        assertEquals(Activity.RESULT_OK, shadowOf(requests).resultCode)
    }
}
