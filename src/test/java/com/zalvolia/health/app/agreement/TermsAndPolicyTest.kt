/*
 * Covers two flows from Home. The first lands on Main with onboarding done and taps More on the
 * news. It expects a PromptDialogFragment about health data, whose confirm opens
 * ArticleTabActivity. It then opens AboutUsActivity directly and follows its privacy-policy entry
 * to PolicyPageActivity, whose single WebView must have loaded the policy page. The second
 * publishes one quiz activity on BackendStandIn and taps its card on Home. It follows the detail
 * screen's disclaimer link to DisclaimerActivity and checks that screen's text against the string
 * resource.
 */
package com.zalvolia.health.app.agreement

import start.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ui2.EditablePreferences
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.app.challenge.answer.AnswerChallengeDetailActivity
import server.BackendStandIn
import start.waitFor
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Job 11: the health T&C before articles; a policy page. */
@RunWith(RobolectricTestRunner::class)
class TermsAndPolicyTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun healthTermsBeforeArticlesAndPolicyPage() {
        // With first_launch false, the splash starts Main instead of onboarding.
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if no HomeFragment is attached, so this line also checks that Home is
        // present.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

        // "More" of the news asks for the health T&C first; OK opens the articles
        home.requireView().findViewById<View>(R.id.moreOfNews).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The terms dialog is a child of Home's own fragment manager, not of the activity's.
        val terms = home.childFragmentManager.fragments.first { it is PromptDialogFragment }
        assertTrue(terms.requireView().findViewById<TextView>(R.id.tv_title).text.contains("Health data"))
        terms.requireView().findViewById<TextView>(R.id.tv_confirm).tap()
        assertEquals(ArticleTabActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // About us (Me tab, logged in) lists the policies; its privacy-policy entry opens the policy page
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Two R classes are in use here, and this id comes from the other package's resources.
        about.findViewById<View>(com.hangseng.gbawellness.R.id.privacy_policy).tap()
        val policy = Robolectric.buildActivity(PolicyPageActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        // Walks the view tree breadth first. Each level is the children of every ViewGroup in the
        // level above, and the sequence stops at an empty level. Exactly one WebView must be
        // found, or single throws.
        val web = policy.findViewById<android.view.ViewGroup>(android.R.id.content).let { root ->
            generateSequence(listOf<View>(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<android.webkit.WebView>().single()
        }
        // startsWith lets the loaded URL carry anything after the page's address.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://app.example/remote/rules/PPS_EN.html"))
    }

    /** Home's quiz card opens the quiz detail, whose disclaimer link opens the disclaimer. */
    @Test
    fun quizDetailDisclaimerLink() {
        val backend = BackendStandIn()
        // The one published activity and the quiz stored under its id 12 give the card and the
        // detail screen their data.
        backend.published.add("activity", JsonParser.parseString("""[{"id": 12, "title": "Healthy eating quiz", "type": "2", "status": 2}]"""))
        backend.quizzes[12] = JsonParser.parseString("""{"title": "Healthy eating quiz"}""").asJsonObject
        val main = start.startMain(backend, "")
        val cards = main.findViewById<RecyclerView>(R.id.recycler_listOfChallenges)
        waitFor { cards.adapter?.itemCount == 1 }
        // Measuring and laying out at 1080 by 1920 makes the recycler bind a child view, so
        // getChildAt(0) has a card to tap.
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        cards.getChildAt(0).tap()

        val quiz = shadowOf(main).nextStartedActivity
        assertEquals(AnswerChallengeDetailActivity::class.java.name, quiz.component!!.className)
        val detail = Robolectric.buildActivity(AnswerChallengeDetailActivity::class.java, quiz).setup().get()
        val link = detail.findViewById<TextView>(R.id.txt_Disclaimer)
        // The disclaimer text appears once the detail has loaded, so the test waits until it
        // contains the resource string before tapping.
        waitFor { link.text.contains(detail.getString(com.hangseng.gbawellness.R.string.disclaimer)) }
        assertEquals("Healthy eating quiz", detail.findViewById<TextView>(R.id.txt_Name).text.toString())
        link.tap()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(DisclaimerActivity::class.java.name, next.component!!.className)
        val disclaimer = Robolectric.buildActivity(DisclaimerActivity::class.java, next).setup().get()
        assertEquals(disclaimer.getString(com.hangseng.gbawellness.R.string.disclaimer_content), disclaimer.findViewById<TextView>(R.id.tv_content).text.toString())
        backend.stop()
    }
}
