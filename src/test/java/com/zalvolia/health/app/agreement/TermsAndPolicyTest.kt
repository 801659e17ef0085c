package com.zalvolia.health.app.agreement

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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Job 11: the health T&C before articles. */
@RunWith(RobolectricTestRunner::class)
class TermsAndPolicyTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun healthTermsBeforeArticles() {
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

        // "More" of the news asks for the health T&C first; OK opens the articles
        home.requireView().findViewById<View>(R.id.moreOfNews).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val terms = home.childFragmentManager.fragments.first { it is PromptDialogFragment }
        assertTrue(terms.requireView().findViewById<TextView>(R.id.tv_title).text.contains("Health data"))
        terms.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(ArticleTabActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
