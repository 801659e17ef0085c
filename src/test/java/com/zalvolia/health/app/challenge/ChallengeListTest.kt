/*
 * Covers the challenge lists. openHotList seeds two challenges, one running and one ended, starts
 * the main screen signed in or out, and follows Home's "more" link to HotChallengeActivity. rows
 * lays out a screen's RecyclerView until enough named rows exist, and names reads their titles.
 * The tests then check the hot list, the sign-in redirect for "My activity", the detail page, and
 * the joined and past lists.
 */
package com.zalvolia.health.app.challenge

import start.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.home.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Jobs 27 and 28: Home's "more" challenges (hot list), my joined and the past challenges. */
@RunWith(RobolectricTestRunner::class)
class ChallengeListTest {
    private val backend = BackendStandIn()
    /**
     * The account is only added to the backend inside openHotList, so every test must call that
     * helper first.
     */
    private val account = BackendStandIn.Account("+852", "91234567", "Secret123")

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** Challenge 7 runs, 8 has ended; Home's "more" of the challenges opens the hot list. */
    private fun openHotList(signedIn: Boolean): HotChallengeActivity {
        backend.accounts[account.mobile] = account
        // Each Triple gives an id, a title and a status: challenge 7 has status 2 and challenge 8
        // has status 3.
        for ((id, title, status) in listOf(Triple(7, "Spring walk", 2), Triple(8, "Winter run", 3))) {
            backend.challenges[id] = JsonParser.parseString("""{"id": $id, "title": "$title", "description": "Walk with us", "status": $status, "type": "1", "days": 10}""").asJsonObject
        }
        // An empty token starts the app signed out.
        val main = start.startMain(backend, if (signedIn) backend.signIn(account) else "")
        // Idles the main looper so Home's fragment exists before first() looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<View>(R.id.moreOfChallenges).tap()
        return Robolectric.buildActivity(HotChallengeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** A screen's challenge list once it shows [count] challenges. */
    private fun rows(screen: android.app.Activity, count: Int): RecyclerView {
        val list = screen.findViewById<View>(R.id.component_activityList).findViewById<RecyclerView>(R.id.recycler_list)
        // A RecyclerView only creates its child rows during layout, so each poll measures it and
        // lays it out 4000 px tall before counting.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 4000); names(list).size >= count }
        return list
    }

    /**
     * mapNotNull drops rows that have no txt_name, so only named challenge rows are counted.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.txt_name)?.text?.toString() }

    @Test
    fun hotChallengesOpenTheirDetail() {
        val hot = openHotList(signedIn = false)
        val list = rows(hot, 1)
        // Only the running challenge 7 appears in the hot list, and the ended challenge 8 does
        // not.
        assertEquals(listOf("Spring walk"), names(list))
        // signed out, "My activity" asks to sign in first
        hot.findViewById<View>(R.id.toolBar).findViewById<TextView>(R.id.tv_rightMenu).tap()
        // When signed out, the right menu starts the login option screen instead of the joined
        // list.
        assertEquals(LoginOptionViaActivity::class.java.name, shadowOf(hot).nextStartedActivity.component!!.className)
        list.getChildAt(0).tap()
        val detail = Robolectric.buildActivity(ChallengeDetailActivity::class.java, shadowOf(hot).nextStartedActivity).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.txt_name).text.toString() == "Spring walk" }
    }

    @Test
    fun joinedAndPastChallenges() {
        // The account has joined challenge 7, with 0 points collected.
        backend.joinedChallenges[account.mobile] = java.util.concurrent.ConcurrentHashMap(mapOf(7 to 0))
        val hot = openHotList(signedIn = true)
        val list = rows(hot, 1)
        hot.findViewById<View>(R.id.toolBar).findViewById<TextView>(R.id.tv_rightMenu).tap()
        val joined = Robolectric.buildActivity(IJoinedChallengeActivity::class.java, shadowOf(hot).nextStartedActivity).setup().get()
        assertEquals(listOf("Spring walk"), names(rows(joined, 1)))
        list.getChildAt(list.childCount - 1).tap()  // the list's last row: past challenges
        val past = Robolectric.buildActivity(PastedChallengeActivity::class.java, shadowOf(hot).nextStartedActivity).setup().get()
        // The past list holds only the ended challenge 8.
        assertEquals(listOf("Winter run"), names(rows(past, 1)))
    }
}
