/*
 * Opens the points history from the Me tab with a published getIntegralDetail answer and checks
 * its balance, its entries and its link to the points rules. openHistory registers the account,
 * publishes the history, signs in and builds the history activity from the intent the Me tab
 * started; each test calls it first. The published history has a balance of 130 and two entries,
 * +100 and +30, with totalPage 1 and totalCount 2, so one page holds everything.
 */
package com.zalvolia.health.app.tier.integral

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.integral.rule.IntegralRuleActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Jobs 59 and 60: Me tab → points opens the points history (getIntegralDetail), and from it the points rules. */
@RunWith(RobolectricTestRunner::class)
class IntegralDetailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** Me tab → points: the history of a member with 130 points. */
    private fun openHistory(): IntegralDetailActivity {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The balance 130 equals the entries' 100 plus 30; the tests read the balance and the
        // entries' names and amounts, not their times.
        backend.published.add("getIntegralDetail", JsonParser.parseString("""{"integral": 130, "expiryTime": 1798675200, "totalPage": 1, "totalCount": 2,
            "detail": [{"createTime": 1765000000, "integral": "+100", "type": 10, "remark": "", "copyWriting": "Registration"},
                       {"createTime": 1765100000, "integral": "+30", "type": 1, "remark": "", "copyWriting": "Daily target reached"}]}"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        // The Me tab is view id 4; the points entry is waited for because it shows only after the
        // tab has loaded.
        waitFor { main.findViewById<View>(R.id.integralClicker)?.isShown == true }
        main.findViewById<View>(R.id.integralClicker).tap()
        return Robolectric.buildActivity(IntegralDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun pointsHistoryShowsBalanceAndEntries() {
        val history = openHistory()
        waitFor { history.findViewById<TextView>(R.id.tv_integral)?.text?.toString() == "130" }
        val list = history.findViewById<RecyclerView>(R.id.rv_list)
        // Waits for the adapter to hold both entries before laying the list out.
        waitFor { list.adapter!!.itemCount >= 2 }
        // measure(0, 0) passes unspecified specs, and the layout into a 1080 by 1920 box makes the
        // first rows real children; getChildAt returns null without it.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Child 0 is the first entry, Registration, and child 1 the second, whose amount is +30.
        assertEquals("Registration", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("+30", list.getChildAt(1).findViewById<TextView>(R.id.tv_integral).text.toString())
    }

    /** Job 60: the history's rules link opens the points rules. */
    @Test
    fun pointsRulesFromTheHistory() {
        val history = openHistory()
        waitFor { history.findViewById<View>(R.id.tv_rule)?.isShown == true }
        history.findViewById<View>(R.id.tv_rule).tap()
        val rules = Robolectric.buildActivity(IntegralRuleActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        // The rules page's second expiry paragraph must show the string resource as it stands.
        assertEquals(rules.getString(com.hangseng.gbawellness.R.string.integral_rule_validity_content_2),
            rules.findViewById<TextView>(R.id.expiry_content_2).text.toString())
    }
}
