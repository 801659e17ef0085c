/*
 * Follows a bronze member from Home's news link to an article list whose only article is for level
 * 3, then through the tier dialog it opens to the upgrade strategy page and its code introduction.
 * Topics, the article, level 1 and the strategy copy are published before sign-in. Home's news
 * link first asks for confirmation in a prompt dialog, and the article list and strategy page are
 * built from recorded intents. Their RecyclerViews make rows only after a layout pass, so the
 * window is measured and laid out by hand inside waitFor, using the specs exactly builds.
 */
package com.zalvolia.health.app.tier.strategy

import start.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.tier.strategy.content.TierStrategyFragment
import com.zalvolia.health.app.tier.strategy.dialog.TierCodeIntroduceFragment
import com.zalvolia.health.app.tier.strategy.dialog.TierStrategyDialogFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 54: a gold members' article opened by a bronze member: the tier dialog, its upgrade strategy (findMemberCopy) and the code introduction. */
@RunWith(RobolectricTestRunner::class)
class TierStrategyTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun howToUpgradeFromAGoldArticle() {
        backend.published.add("searchTopics", JsonParser.parseString("""[{"id": "1", "topic": "Diet", "topicEnName": "Diet"}]"""))
        // The article's level is the string "3", above the level 1 published next, which is what
        // the tier dialog opened below is about.
        backend.published.add("articles", JsonParser.parseString("""[{"id": "11", "title": "For gold members", "topic": "Diet", "level": "3"}]"""))
        backend.published.add("getUserLevel", JsonParser.parseString("1"))
        // The first copyWriting entry is the row the rights list is expected to show first;
        // nextLevelIntegral and enjoyCopywriting are not checked.
        backend.published.add("findMemberCopy", JsonParser.parseString("""{"tierInfo": {"nextLevelIntegral": 500},
            "copyWriting": [{"content": "2x points in challenges"}], "enjoyCopywriting": [{"content": "Silver coupons"}]}"""))
        val main = start.startMain(backend, backend.signIn(BackendStandIn.Account("852", "91234567", "Passw0rd")))
        // Runs the main looper's queued tasks so Home is attached with a view before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<View>(R.id.moreOfNews).tap()
        // Idled again so the prompt dialog is added before its confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        home.childFragmentManager.fragments.first { it is PromptDialogFragment }.requireView().findViewById<TextView>(R.id.tv_confirm).tap()
        val articles = Robolectric.buildActivity(ArticleTabActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Set inside waitFor when the matching row appears; the wait only ends with it set.
        lateinit var row: View
        waitFor {
            // Laid out on each poll, since the list's data can arrive after the last layout and no
            // rows exist as children until a layout runs.
            articles.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
            articles.findViewById<RecyclerView>(R.id.rv_list)?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "For gold members" }
                ?.also { row = it } != null
        }
        row.tap()
        fun tierDialog() = articles.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }  // the list page's dialogs
            .firstOrNull { it is TierStrategyDialogFragment }?.view
        waitFor { tierDialog() != null }
        val dialog = tierDialog()!!
        // The title fills the container-level format with the gold tier name, matching the
        // article's level 3.
        assertEquals(articles.getString(com.hangseng.gbawellness.R.string.tier_strategy_container_level, articles.getString(com.hangseng.gbawellness.R.string.tier_gold_basic)),
            dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.view_detail).tap()
        val strategy = Robolectric.buildActivity(TierStrategyActivity::class.java, shadowOf(articles).nextStartedActivity).setup().get()
        waitFor { strategy.supportFragmentManager.fragments.any { it is TierStrategyFragment && it.view != null } }
        val page = strategy.supportFragmentManager.fragments.first { it is TierStrategyFragment }
        val rights = page.requireView().findViewById<RecyclerView>(R.id.rv_right)
        // The same per-poll layout pass, until the rights list has rows.
        waitFor {
            strategy.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
            rights.childCount > 0
        }
        // The first right shown is the first published copyWriting entry.
        assertEquals("2x points in challenges", rights.getChildAt(0).findViewById<TextView>(R.id.tv_right).text.toString())
        page.requireView().findViewById<View>(R.id.tv_what).tap()
        // The introduction is a child of the strategy fragment, so it is looked for in that
        // fragment's child manager, not the activity's.
        waitFor { page.childFragmentManager.fragments.any { it is TierCodeIntroduceFragment && it.view != null } }
    }

    /**
     * An EXACTLY spec makes the window take the full 1080 by 1920 size when measured.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
