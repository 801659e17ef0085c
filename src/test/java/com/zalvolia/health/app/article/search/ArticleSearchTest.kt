/*
 * Checks the article search screen opened from the article tab's toolbar: a keyword lists matching
 * titles, and a keyword with no match clears the list. The test goes from startMain through Home's
 * news More and terms prompt to ArticleTabActivity. It taps the toolbar icon whose drawable is the
 * search icon and builds ArticleSearchActivity from the recorded intent. Searches are sent through
 * the input's IME search action, and shown() lays the window out before reading the list's rows.
 */
package com.zalvolia.health.app.article.search

import start.tap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 40: the article tab's search icon; a typed keyword lists the articles whose title holds it, and one that finds none empties the list. */
@RunWith(RobolectricTestRunner::class)
class ArticleSearchTest {
    /**
     * Two titles hold "sleep", one as "Sleep" and one in lower case. A search for "sleep" should
     * list articles 8 and 9 in that order but not 7.
     */
    private val backend = BackendStandIn().apply {
        published.add("articles", JsonParser.parseString("""[{"id": "7", "title": "Eat more greens", "topic": "Diet"},
            {"id": "8", "title": "Sleep before eleven", "topic": "Sleep"}, {"id": "9", "title": "Why sleep matters", "topic": "Sleep"}]"""))
    }

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun keywordListsMatchingArticles() {
        val main = start.startMain(backend)
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.requireView().findViewById<View>(R.id.moreOfNews).tap()
        shadowOf(Looper.getMainLooper()).idle()
        home.childFragmentManager.fragments.first { it is PromptDialogFragment }.requireView().findViewById<TextView>(R.id.tv_confirm).tap()
        val tab = Robolectric.buildActivity(ArticleTabActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The toolbar has several ImageViews, so the search one is picked by the resource its
        // drawable was created from.
        descendants(tab.findViewById(R.id.toolBar)).filterIsInstance<ImageView>()
            .first { it.isShown && shadowOf(it.drawable).createdFromResId == com.hangseng.gbawellness.R.mipmap.icon_article_search }.tap()
        val search = Robolectric.buildActivity(ArticleSearchActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val input = search.findViewById<EditText>(R.id.edt_input)
        val list = search.findViewById<RecyclerView>(R.id.rv_list)
        fun shown(): List<View> {
            search.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        input.setText("sleep")
        // Setting the text does not search by itself; the IME_ACTION_SEARCH editor action is what
        // submits the keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // More than two children means both matches and a further row are laid out; only the first
        // two titles are compared.
        waitFor { shown().size > 2 }
        assertEquals(listOf("Sleep before eleven", "Why sleep matters"), shown().take(2).map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // nothing matches (the backend's 999990): the earlier rows go and the list ends at once
        input.setText("yoga")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // singleOrNull is non-null only when exactly one row is left, and that row must show
        // tv_end, so the earlier matches have to be gone.
        waitFor { shown().singleOrNull()?.findViewById<View>(R.id.tv_end)?.visibility == View.VISIBLE }
    }

    /**
     * Exact-size spec used to lay out the search window in shown().
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Pre-order walk of a view tree, used to reach the toolbar's icons.
     */
    private fun descendants(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())
}
