/*
 * Runs a four-page onboarding pager. On creation it records that the first launch is over,
 * restyles the action button when the last page is current, and binds the two buttons to
 * OnBoardingClickListener with modes 0 and 1. OnBoardingNavigator is an annotated interface that
 * IntentProxyFactory turns into a proxy. Its annotations map each method to a target activity, and
 * openLoginOptions also carries a request code. When a result comes back under that code,
 * onActivityResult opens the main screen and closes onboarding.
 */
package com.zalvolia.health.app.boarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.R
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.views.ViewPagerIndicatorView
import app.common.api.IntentProxyFactory
import app.ui2.EditablePreferences
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import annotations.ClassBinding
import annotations.ClassRequestRoute
import annotations.PrefKey
import onboarding.OnBoardingAdapter
import onboarding.OnBoardingClickListener
import click.ViewClickBinder

class OnBoardingActivity : BaseActivity() {
    private val tracker by lazy { EditablePreferences(this) }

    private val navigator by lazy {
        IntentProxyFactory.createForActivity(this, OnBoardingNavigator::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including a cancel, leads to the main screen.
        if (requestCode == 0x111) {
            navigator.openMain()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_on_boarding)

        // The edit only takes effect once commit is called; the flag is written again each time
        // this screen is created.
        tracker.edit { putBoolean("first_launch", false) }
        tracker.commit()
        val pager = findViewById<ViewPager2>(R.id.vp_content)
        pager.adapter = OnBoardingAdapter()

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val btn = findViewById<TextView>(R.id.tv_act)
                val ctx = this@OnBoardingActivity
                // position is the index of the leftmost page in view, so index 3 is the last of
                // the four pages. When swiping back from it, position drops to 2 as soon as the
                // scroll starts, and the default style returns at once.
                if (position == 3) {
                    btn.setBackgroundResource(com.hangseng.gbawellness.R.drawable.btn_green_selector)
                    btn.setTextColor(Color.WHITE)
                } else {
                    btn.setBackgroundResource(com.hangseng.gbawellness.R.drawable.btn_default_selector)
                    btn.setTextColor(ctx.getColor(com.hangseng.gbawellness.R.color.text_color_2))
                }
            }
        })

        ViewClickBinder.bindClick(
            findViewById<TextView>(R.id.tv_act), OnBoardingClickListener(this, 0)
        )
        ViewClickBinder.bindClick(
            findViewById<TextView>(R.id.tv_login), OnBoardingClickListener(this, 1)
        )

        val indicator = findViewById<ViewPagerIndicatorView>(R.id.indicator)
        // The count of 4 must stay in step with the adapter's pages and with the index 3 check
        // above.
        indicator.setViewPager(findViewById<ViewPager2>(R.id.vp_content), 4)

        val loginText = findViewById<TextView>(R.id.tv_login)
        val html = StringBuilder("").append(loginText.text).append("").toString()
        TextViewBinder.applyText(loginText, HtmlFormatter.lazyHtml(html, null, true))
    }

    interface OnBoardingNavigator {
        @ClassBinding(clazz = MainActivity::class)
        fun openMain(@PrefKey(key = "reOpen") reOpen: Boolean = true)
        /**
         * The request code has to equal the value checked in onActivityResult, or returning from
         * login will not open the main screen.
         */
        @ClassRequestRoute(clazz = LoginOptionViaActivity::class, requestCode = 0x111)
        fun openLoginOptions()
    }
}
