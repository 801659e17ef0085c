/*
 * Covers the friend ranking reached from the dashboard and from a joined challenge's detail. The
 * first test seeds two friends around the user's own step count, then checks the user's place, the
 * row order and both ways to My friends. The second test seeds a published step challenge that the
 * user and ten friends have joined, with their own step counts. It opens the challenge's ranking
 * from the detail's "more" row and checks the user's place and the top row.
 */
package com.zalvolia.health.app.heath.ranking

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.health.app.heath.dashboard.DashboardActivity
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 25: the dashboard's ranking link shows the friends the backend holds for the account, by today's steps, and the
 *  account's own place; "Add friend" goes on to the friends list. */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Each walker's step count goes into todaySteps; the accounts are stored only once they are
     * used with signIn or the friends list.
     */
    private fun walker(mobile: String, name: String, steps: Int) = BackendStandIn.Account("852", mobile, "Walk2026!").apply {
        fields.addProperty("nickname", name); fields.addProperty("todaySteps", steps)
    }

    @Test
    fun friendsRankedByTodaysSteps() {
        val me = walker("91234567", "Kit", 6000)
        backend.friends.add(me to walker("92345678", "Alice", 9000))
        backend.friends.add(walker("93456789", "Bob", 3000) to me)
        val main = start.startMain(backend, backend.signIn(me))
        var top: View? = null
        start.waitFor { top = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeTopLoginedFragment>().firstOrNull()?.view; top != null }
        top!!.tap()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        dashboard.findViewById<View>(R.id.txt_ranking).tap()
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.rv_list)
        start.waitFor { list.adapter?.itemCount == 3 }
        assertEquals("Kit", ranking.findViewById<TextView>(R.id.txt_name).text.toString())
        // Alice's 9000 beats Kit's 6000, which beats Bob's 3000, so Kit is second.
        assertEquals("No. 2", ranking.findViewById<TextView>(R.id.txt_tag).text.toString())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals(listOf("Alice 9000", "Bob 3000"), rows.map { it.findViewById<TextView>(R.id.txt_name).text.toString() + " " + it.findViewById<TextView>(R.id.txt_stepsValue).text })
        ranking.findViewById<View>(R.id.rightButton).tap()
        assertEquals(MyFriendsActivity::class.java.name, shadowOf(ranking).nextStartedActivity.component!!.className)
        list.getChildAt(2).tap()
        assertEquals(MyFriendsActivity::class.java.name, shadowOf(ranking).nextStartedActivity.component!!.className)
    }

    /** A joined step challenge lists ten friends in its RankingLayout; its "more" row opens the challenge's full friend ranking. */
    @Test
    fun challengeRankingOpensFromTheDetail() {
        val me = walker("91234567", "Kit", 0)
        // Challenge 7 with a single 3000-step milestone; status 2 and type "1" are given to the
        // backend as they stand.
        backend.challenges[7] = JsonParser.parseString("""{"id": 7, "title": "Spring walk", "status": 2, "type": "1", "days": 10,
            "mileStoneVo": [{"mileStoneTarget": 3000, "reward": 10}]}""").asJsonObject
        backend.published.add("activity", JsonParser.parseString("""[{"id": 7, "title": "Spring walk", "type": "1", "status": 2}]"""))
        // Joins the user to challenge 7; each friend gets the same entry in the loop below.
        backend.joinedChallenges[me.mobile] = java.util.concurrent.ConcurrentHashMap(mapOf(7 to 0))
        backend.challengeSteps[me.mobile] = 4500
        // takeLast(8) keeps every mobile eight digits long, for example "92000001" for i = 1 and
        // "20000010" for i = 10. Friend i gets 1000 × i challenge steps.
        for (i in 1..10) walker("9200000$i".takeLast(8), "Friend $i", 0).also {
            backend.friends.add(me to it); backend.joinedChallenges[it.mobile] = java.util.concurrent.ConcurrentHashMap(mapOf(7 to 0)); backend.challengeSteps[it.mobile] = 1000 * i
        }
        val main = start.startMain(backend, backend.signIn(me))
        val cards = main.findViewById<RecyclerView>(R.id.recycler_listOfChallenges)
        start.waitFor { cards.adapter?.itemCount == 1 }
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).tap()
        val detail = Robolectric.buildActivity(ChallengeDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var more: View? = null
        // The "more" row is looked up inside userRanking by the view id "more".hashCode().
        start.waitFor { more = detail.findViewById<View>(R.id.userRanking)?.findViewById("more".hashCode()); more != null }
        more!!.tap()
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.rv_list)
        // Eleven items are expected with ten friends.
        start.waitFor { list.adapter?.itemCount == 11 }
        // Friends 5 to 10 (5,000 to 10,000 steps) beat the user's 4,500, so the user is seventh.
        assertEquals("No. 7", ranking.findViewById<TextView>(R.id.txt_tag).text.toString())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
        // Friend 10 has the most steps, 10 × 1000 = 10000, so that friend heads the list.
        assertEquals("Friend 10 10000", list.getChildAt(0).findViewById<TextView>(R.id.txt_name).text.toString() + " " + list.getChildAt(0).findViewById<TextView>(R.id.txt_stepsValue).text)
    }
}
