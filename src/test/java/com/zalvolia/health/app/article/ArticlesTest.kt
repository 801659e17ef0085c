/*
 * Covers the article tab reached from Home's news section: listing by topic, reading and sharing
 * an article, editing the topic tabs, the video corner, and a workshop that hands off to a partner
 * app. The shared backend publishes two topics and two articles, and tests append rows or keys to
 * that JSON before openArticles starts the app. openArticles confirms the health terms and builds
 * ArticleTabActivity from the recorded intent. rows then lays the window out until a list has
 * enough children. exactly and descendants are view helpers for sizing windows and finding toolbar
 * icons that have no id used here.
 */
package com.zalvolia.health.app.article

import articles.QhmsPreloadOverlay
import start.tap
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.NativeUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.article.detail.ArticleDetailActivity
import com.zalvolia.health.app.article.detail.WebViewComponent
import com.zalvolia.health.app.article.topic.TopicEditorFragment
import com.zalvolia.health.app.article.video.PriveVelActivity
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity
import com.zalvolia.health.app.article.video.detail.PriveVelDetailsActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.share2.ShareBottomSheet
import server.BackendStandIn
import start.waitFor

/** Jobs 37-42: the health articles, their topics, videos and workshops, from Home's "More" of the news. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    /**
     * Set before any test body runs, so every test sees these topics and articles; tests needing
     * more append to the same arrays.
     */
    private val backend = BackendStandIn().apply {
        published.add("searchTopics", JsonParser.parseString("""[{"id": "1", "topic": "Diet", "topicEnName": "Diet"}, {"id": "2", "topic": "Sleep", "topicEnName": "Sleep"}]"""))
        published.add("articles", JsonParser.parseString("""[{"id": "7", "title": "Eat more greens", "topic": "Diet", "content": "<p>Greens</p>"},
            {"id": "8", "title": "Sleep before eleven", "topic": "Sleep"}]"""))
    }

    /** From the start to Home, its "More" of the news, the health T&C and OK: the article tab. */
    private fun openArticles(signedIn: Boolean = false): ArticleTabActivity {
        // signedIn decides whether the main activity starts with a backend session. Signed-out
        // runs pass null.
        val main = start.startMain(backend, if (signedIn) backend.signIn(BackendStandIn.Account("852", "91234567", "Passw0rd")) else null)
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<View>(R.id.moreOfNews).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The More tap shows a terms prompt instead of opening the tab; its confirm button is what
        // starts ArticleTabActivity.
        val terms = home.childFragmentManager.fragments.first { it is PromptDialogFragment }
        terms.requireView().findViewById<TextView>(R.id.tv_confirm).tap()
        return Robolectric.buildActivity(ArticleTabActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The list (by id) of the activity once it shows more than `shown` rows. */
    private fun rows(activity: Activity, id: Int = R.id.rv_list, shown: Int = 1): RecyclerView {
        // lateinit because the list is only assigned inside the waitFor lambda, which must pass
        // before it is returned.
        lateinit var list: RecyclerView
        waitFor {
            // The whole window is measured and laid out on every poll, since RecyclerView creates
            // rows only during layout and data can arrive between polls.
            activity.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
            list = activity.findViewById<RecyclerView>(id) ?: return@waitFor false
            // Passes only with more children than shown. With shown = 2, at least three must exist
            // before rows 0 and 1 are read.
            list.childCount > shown
        }
        return list
    }

    @Test
    fun articlesByTopic() {
        backend.published.getAsJsonArray("articles").add(JsonParser.parseString("""{"id": "11", "title": "For gold members", "topic": "Diet", "level": "3"}"""))
        val tab = openArticles()
        val tabs = tab.findViewById<TabLayout>(R.id.tab_layout)
        // Tabs follow the published searchTopics: two topics give two tabs, and the second tab's
        // custom view reads Sleep.
        waitFor { tabs.tabCount == 2 }
        assertEquals("Sleep", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString())
        // The first tab is Diet, so its list holds article 7 and the added article 11 but not the
        // Sleep article 8. Row 1 is therefore the members' article.
        val rows = rows(tab, shown = 2)
        assertEquals("Eat more greens", rows.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        rows.getChildAt(1).tap()  // a members' article, signed out: log in first
        assertEquals(LoginActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }

    @Test
    fun readAnArticleAndShareIt() {
        val tab = openArticles(signedIn = true)
        // Signed in, row 0 of the Diet tab is article 7, whose content ends up in the detail
        // page's web view.
        rows(tab).getChildAt(0).tap()
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val web = shadowOf(detail.findViewById<WebViewComponent>(R.id.web_component).mWebView)
        // The web view is fed through loadDataWithBaseURL after the detail arrives. The shadow's
        // last call is polled until present; its data must hold both the title and the article's
        // HTML.
        waitFor { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Eat more greens"))
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<p>Greens</p>"))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.cl_login).visibility)  // signed in: no call to log in
        // The share icon is found as the last shown ImageView under the toolbar, in the pre-order
        // that descendants walks.
        descendants(detail.findViewById(R.id.toolBar)).filterIsInstance<ImageView>().last { it.isShown }.tap()
        assertTrue(ShadowDialog.getLatestDialog() is ShareBottomSheet)
    }

    @Test
    fun personaliseTopics() {
        // searchAllTopics lists every topic that can be picked, while searchTopics still yields
        // the two current tabs, so Heart starts unselected.
        backend.published.add("searchAllTopics", JsonParser.parseString("""[{"id": "1", "name": "Diet"}, {"id": "2", "name": "Sleep"}, {"id": "3", "name": "Heart"}]"""))
        val tab = openArticles(signedIn = true)
        val tabs = tab.findViewById<TabLayout>(R.id.tab_layout)
        waitFor { tabs.tabCount == 2 }
        descendants(tab.findViewById(R.id.toolBar)).filterIsInstance<ImageView>().last { it.isShown }.tap()  // the topic filter
        shadowOf(Looper.getMainLooper()).idle()
        // The topic editor is a dialog fragment tagged "topic". Its views live in the dialog's
        // window, so lookups and layout go through sheet rather than the activity.
        val sheet = (tab.supportFragmentManager.findFragmentByTag("topic") as TopicEditorFragment).dialog!!
        // Each lookup lays out the dialog's window first, so the RecyclerView has rows for its
        // current data.
        fun topics(id: Int) = sheet.findViewById<RecyclerView>(id).also { sheet.window!!.decorView.let { d -> d.measure(exactly(1080), exactly(1920)); d.layout(0, 0, 1080, 1920) } }
        fun names(id: Int) = topics(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_tag).text.toString() } }
        waitFor { names(R.id.rv_unselected) == listOf("Heart") }
        topics(R.id.rv_selected).getChildAt(0).tap()  // the first topic can't be taken off
        // Row 1 removes Sleep, and the only unselected row adds Heart, leaving Diet then Heart.
        topics(R.id.rv_selected).getChildAt(1).tap()
        topics(R.id.rv_unselected).getChildAt(0).tap()
        assertEquals(listOf("Diet", "Heart"), names(R.id.rv_selected))
        sheet.findViewById<View>(R.id.tv_commit).tap()
        // After commit the tabs are rebuilt from the new choice: still two, the second now Heart.
        waitFor { tabs.tabCount == 2 && tabs.getTabAt(1)!!.customView?.findViewById<TextView>(R.id.tv_tab)?.text == "Heart" }
    }

    @Test
    fun watchVideosInTheVideoCorner() {
        // The type 4 article is the one that opens the video corner; as the second Diet row, it is
        // tapped at index 1.
        backend.published.getAsJsonArray("articles").add(JsonParser.parseString("""{"id": "9", "type": 4, "title": "Video corner", "topic": "Diet", "content": "<p>Watch and move</p>"}"""))
        // videoUrl is percent-encoded. The details page must decode it, because the test looks for
        // the plain iframe tag in the loaded HTML.
        backend.published.add("getVideoList", JsonParser.parseString("""[{"data": {"id": "c1", "categoryName": "Yoga", "items": [{"id": "v1",
            "name": "Morning stretch", "videoUrl": "%3Ciframe%20src%3D%22https%3A%2F%2Fvideo.example%2Fv1%22%3E%3C%2Fiframe%3E", "view": 120, "creationTime": "2026-12-01T08:00:00Z"}]}}]"""))
        val tab = openArticles(signedIn = true)
        rows(tab, shown = 2).getChildAt(1).tap()
        val corner = Robolectric.buildActivity(PriveVelActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val category = rows(corner, R.id.recycler_video_corner).getChildAt(0)
        assertEquals("Yoga", category.findViewById<TextView>(R.id.video_category_title).text.toString())
        // The category row holds its own nested list of videos; the first child there is the
        // single published video.
        val video = category.findViewById<RecyclerView>(R.id.recycler_video_category).getChildAt(0)
        assertEquals("Morning stretch", video.findViewById<TextView>(R.id.video_title).text.toString())
        video.tap()
        val details = Robolectric.buildActivity(PriveVelDetailsActivity::class.java, shadowOf(corner).nextStartedActivity).setup().get()
        val web = shadowOf(details.findViewById<WebViewComponent>(R.id.web_component).mWebView)
        waitFor { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("""<iframe src="https://video.example/v1"></iframe>"""))
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Morning stretch"))
    }

    @Test
    fun workshopAndItsPartnerApp() {
        // The type 3 article opens in WorkshopDetailActivity once tapped as the second Diet row.
        backend.published.getAsJsonArray("articles").add(JsonParser.parseString("""{"id": "10", "type": 3, "title": "Desk yoga workshop", "topic": "Diet", "content": "<p>Saturday 10am</p>"}"""))
        val tab = openArticles(signedIn = true)
        rows(tab, shown = 2).getChildAt(1).tap()
        val workshop = Robolectric.buildActivity(WorkshopDetailActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val web = shadowOf(workshop.findViewById<WebViewComponent>(R.id.web_component).mWebView)
        waitFor { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Desk yoga workshop"))
        waitFor { descendants(workshop.window.decorView).none { it is QhmsPreloadOverlay } }  // the partner app's config has loaded
        // the partner app (its package and sign-on page are the operator's config) is on the phone
        backend.published.addProperty("getPackageConfig", "com.partner.health" + NativeUtils.decode(2812) + "https://partner.example/sso")
        // The partner activity and an https VIEW filter are registered with the shadow package
        // manager, so the app finds the package present and can send the sign-on link to it.
        val partner = ComponentName("com.partner.health", "com.partner.health.Main")
        shadowOf(workshop.packageManager).addActivityIfNotPresent(partner)
        shadowOf(workshop.packageManager).addIntentFilterForActivity(partner, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        workshop.findViewById<View>(R.id.btn_route).tap()
        lateinit var terms: PromptDialogFragment
        // The terms prompt can appear after further work, so the last fragment is polled and kept
        // once it is a PromptDialogFragment.
        waitFor { (workshop.supportFragmentManager.fragments.lastOrNull() as? PromptDialogFragment)?.also { terms = it } != null }
        terms.requireView().findViewById<TextView>(R.id.tv_confirm).tap()
        // The hand-off is started for a result. Its package is the partner's, and its link is the
        // configured sign-on page with goTo=Webinar first in the query.
        val jump = shadowOf(workshop).nextStartedActivityForResult.intent
        assertEquals("com.partner.health", jump.`package`)
        assertTrue(jump.dataString!!.startsWith("https://partner.example/sso?goTo=Webinar&"))
    }

    /**
     * An EXACTLY spec forces that exact size whatever the layout params ask for.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Lazily walks a view tree in pre-order: the root, then each child's subtree in child order. A
     * view that is not a group yields only itself.
     */
    private fun descendants(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())
}
