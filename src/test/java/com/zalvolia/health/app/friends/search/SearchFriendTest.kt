/*
 * Opens friend search from My friends and checks that typed digits filter the signed-in user's
 * friends by mobile number. A string that matches nobody shows the empty panel and its message.
 * Results are read straight after setText with no waiting, so the filter runs synchronously on the
 * friends already loaded.
 */
package com.zalvolia.health.app.friends.search

import start.tap
import android.view.View
import android.widget.EditText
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
import server.BackendStandIn
import start.waitFor

/** Job 35: My friends → search finds friends by the digits typed; digits no friend has show the empty message. */
@RunWith(RobolectricTestRunner::class)
class SearchFriendTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun searchFiltersFriendsByNumber() {
        fun account(mobile: String, name: String) = BackendStandIn.Account("+852", mobile, "Secret123")
            .also { it.fields.addProperty("nickname", name); backend.accounts[mobile] = it }
        val me = account("91234567", "Me")
        backend.friends.add(me to account("92345678", "王小明"))
        backend.friends.add(me to account("93456789", "陈美玲"))
        val main = signInFromMeTab(backend, "91234567", "Secret123")
        main.findViewById<View>(R.id.btn_MyFriends).tap()
        val friends = Robolectric.buildActivity(MyFriendsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waiting for "(2)" makes sure both friends have loaded before search opens.
        waitFor { friends.findViewById<TextView>(R.id.txtMyFriendCount).text.toString() == "(2)" }

        friends.findViewById<View>(R.id.searchView).tap()
        val search = Robolectric.buildActivity(SearchFriendActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        val box = search.findViewById<EditText>(R.id.searchView)
        val list = search.findViewById<RecyclerView>(R.id.recycler_list)
        // "9345" occurs in 93456789 but not in 92345678, so exactly one friend should remain.
        box.setText("9345")
        // Lays the list out again after filtering so its children reflect the new data.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("陈美玲"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_name).text.toString() })

        // No friend number contains "5555", so the list empties and the empty panel appears.
        box.setText("5555")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.panelOfContactIsNull).visibility)
        assertEquals(search.getString(com.hangseng.gbawellness.R.string.searchFriendEmpty), search.findViewById<TextView>(R.id.txt_contactIsNull).text.toString())
    }
}
