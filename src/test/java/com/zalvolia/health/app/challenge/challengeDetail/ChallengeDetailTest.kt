/*
 * Tests a step challenge opened from Home. openFromHome seeds the account, its step count and
 * challenge 7, which has milestones at 3,000, 5,000 and 10,000 steps worth 10, 20 and 50 points.
 * It sets the session token directly, passes the splash screen and opens the detail from Home's
 * card. One test joins (first being sent to sign in while signed out) and checks the collectable
 * points and the milestone track. The other collects every remaining point and follows the result
 * to the challenge record.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import start.tap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.challenge.overResult.ChallengeRecordActivity
import com.zalvolia.health.app.challenge.overResult.GetAllPointsShowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

/** Jobs 29 and 30: a step challenge from Home's card: join it, follow the milestones, collect the points. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailTest {
    private val backend = BackendStandIn()
    /**
     * Only set inside openFromHome, so each test must call that helper before reading it.
     */
    private lateinit var account: BackendStandIn.Account

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** Signed in, walking [steps] with the phone's step sensor as data source; Home's card of challenge 7 opens its detail. */
    private fun openFromHome(steps: Int, signedIn: Boolean = true): ChallengeDetailActivity {
        account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The steps the backend reports for this account, keyed by mobile.
        backend.challengeSteps[account.mobile] = steps
        backend.challenges[7] = JsonParser.parseString("""{"id": 7, "title": "Spring walk", "description": "Walk with us", "status": 2, "type": "1",
            "days": 10, "content": "Walk every day", "ruledescription": "Collect points at each milestone",
            "mileStoneVo": [{"mileStoneTarget": 3000, "reward": 10}, {"mileStoneTarget": 5000, "reward": 20}, {"mileStoneTarget": 10000, "reward": 50}]}""").asJsonObject
        // The published activity gives Home's challenge list exactly one card.
        backend.published.add("activity", JsonParser.parseString("""[{"id": 7, "title": "Spring walk", "type": "1", "status": 2}]"""))
        keystore.AndroidKeyStoreStandIn.install()
        backend.start()
        // The session is set directly rather than through the log-in screens, and an empty token
        // means signed out.
        SessionManager.instance.token = if (signedIn) backend.signIn(account) else ""
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Marks the first launch as done, so the splash screen's next started activity can be
        // built as MainActivity.
        EditablePreferences(context).edit { putBoolean("first_launch", false) }.commit()
        EditablePreferences(context, "health-kit-setting-sp").edit { putInt("melriLixType", 5) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock by two seconds so the splash's delayed work runs and
        // records its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val cards = main.findViewById<RecyclerView>(R.id.recycler_listOfChallenges)
        waitFor { cards.adapter?.itemCount == 1 }
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).tap()
        val detail = Robolectric.buildActivity(ChallengeDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.txt_name).text.toString() == "Spring walk" }
        return detail
    }

    @Test
    fun joinStepChallengeAndFollowMilestones() {
        val detail = openFromHome(steps = 6000, signedIn = false)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.footBar).visibility)
        // signed out, Join asks to sign in first
        detail.findViewById<Button>(R.id.btnOneClickJoin).tap()
        assertEquals(LoginOptionViaActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // Signs in by setting the token, so the second tap on Join goes through.
        SessionManager.instance.token = backend.signIn(account)
        detail.findViewById<Button>(R.id.btnOneClickJoin).tap()
        // The step count only shows once joining has succeeded and the detail has reloaded.
        waitFor { detail.findViewById<TextView?>(R.id.txt_steps)?.text?.toString() == "6000" }
        assertEquals(setOf(7), backend.joinedChallenges["91234567"]!!.keys)
        // 3,000 and 5,000 steps reached: 10 + 20 points to collect
        val collect = detail.findViewById<Button>(R.id.btnBack)
        assertEquals(java.text.MessageFormat.format(detail.getString(com.hangseng.gbawellness.R.string.collectPoints), 30), collect.text.toString())
        // the milestone track has the milestones and draws the steps walked
        val track = detail.findViewById<com.zalvolia.health.app.challenge.challengeDetail.components.MilestoneComponent>(R.id.component_milestone)
        // The track starts at 0 before the three milestone targets.
        assertEquals(listOf(0, 3000, 5000, 10000), track.stepData!!.milestones.map { it.steps })
        // Progress holds the raw step count, 6000, not a fraction.
        assertEquals(6000f, track.progress)
    }

    @Test
    fun collectAllPointsThenRecord() {
        backend.joinedChallenges["91234567"] = java.util.concurrent.ConcurrentHashMap(mapOf(7 to 10))  // joined earlier, the first milestone's 10 collected
        val detail = openFromHome(steps = 12000)
        waitFor { detail.findViewById<Button?>(R.id.btnBack)?.isEnabled == true }
        val collect = detail.findViewById<Button>(R.id.btnBack)
        // 12000 steps pass all three milestones, 10 + 20 + 50 = 80, and 80 minus the 10 already
        // collected leaves 70.
        assertEquals(java.text.MessageFormat.format(detail.getString(com.hangseng.gbawellness.R.string.collectPoints), 70), collect.text.toString())
        collect.tap()
        // Collecting starts the points screen only after the backend call, so the wait is on the
        // next started activity.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        // The collected total is now 10 + 70 = 80.
        assertEquals(80, backend.joinedChallenges["91234567"]!![7])
        val points = Robolectric.buildActivity(GetAllPointsShowActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("Spring walk", points.overEntity.name)
        points.findViewById<View>(R.id.btnViewRecord).tap()
        val record = Robolectric.buildActivity(ChallengeRecordActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()
        // The record shows the full 80 collected.
        assertEquals("80", record.findViewById<TextView>(R.id.txt_challengeRecordEarnPointsValue).text.toString())
        assertEquals(java.text.MessageFormat.format(record.getString(com.hangseng.gbawellness.R.string.challengeRecordCongratulations), "Spring walk"),
            record.findViewById<TextView>(R.id.txt_challengeRecordCongratulations).text.toString())
    }
}
