/*
 * Checks that My friends lists every friendship the backend has for the signed-in user and shows
 * how many friend requests are waiting. Friendships are seeded in both directions and one pending
 * request is added before signing in. The test then waits for the count label and reads the names
 * from the laid-out list.
 */
package com.zalvolia.health.app.friends.myFriends

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** Job 32: Me tab → My friends lists the backend's friends of the signed-in user and counts the requests waiting. */
@RunWith(RobolectricTestRunner::class)
class MyFriendsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun myFriendsListsFriendsAndCountsRequests() {
        fun account(mobile: String, name: String) = BackendStandIn.Account("+852", mobile, "Secret123")
            .also { it.fields.addProperty("nickname", name); backend.accounts[mobile] = it }
        // The other accounts are created inline by account(), which also stores each one in the
        // backend under its mobile.
        val me = account("91234567", "Me")
        backend.friends.add(me to account("92345678", "王小明"))
        backend.friends.add(account("93456789", "陈美玲") to me)
        backend.friendApplies.add(account("94567890", "Cat Wong") to me)
        val main = signInFromMeTab(backend, "91234567", "Secret123")

        main.findViewById<View>(R.id.btn_MyFriends).tap()
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // "(2)" counts both pairs seeded above; waiting on it also means the backend's answer has
        // arrived.
        waitFor { friends.findViewById<TextView>(R.id.txtMyFriendCount).text.toString() == "(2)" }
        val list = friends.findViewById<RecyclerView>(R.id.recycler_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The expected order is the reverse of the order the pairs were added in, so the screen
        // does not keep insertion order.
        assertEquals(listOf("陈美玲", "王小明"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_name).text.toString() })
        assertEquals("1", friends.findViewById<View>(R.id.layoutNewFriend).findViewById<TextView>(R.id.txt_count).text.toString())
    }
}
