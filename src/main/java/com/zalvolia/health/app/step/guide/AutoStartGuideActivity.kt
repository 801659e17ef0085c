/*
 * Shows the auto-start setup guide. It sets the toolbar title, fills three generic and three
 * Xiaomi-labelled steps with typeface-styled text, and links two labels to separate Samsung and
 * Xiaomi guide screens. Views come through a per-activity cache. Both text helpers return null
 * when no font is available, which leaves that TextView empty.
 */
package com.zalvolia.health.app.step.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import click.bindClick
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y
import spans.TypefaceSpan
import app.ui2.SpanApplier
import app.ui2.TextSpanHelper
import app.common.api.ToolbarHelper

class AutoStartGuideActivity : BaseActivity() {
    /**
     * Keyed by view id and kept for the activity's lifetime, so repeated lookups of the same id
     * skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks the view up once and caches it; missing views are not cached.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> Int.findViewCached(): T? {
        val view = viewCache[this] ?: findViewById<View>(this)?.also { viewCache[this] = it }
        return view as T?
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_start_guide)
        // The !! lookups assume the layout defines these ids; a missing one throws
        // NullPointerException during onCreate.
        R.id.toolBar.findViewCached<Toolbar>()!!.let { toolBar ->
            ToolbarHelper(this, toolBar).setTitleRes(R.string.auto_start_guide_title)
        }
        R.id.tv_point1.findViewCached<TextView>()!!.text =
            applyTypefacesToText(getString(R.string.auto_start_point_1))
        R.id.tv_point2.findViewCached<TextView>()!!.text =
            applyTypefacesToText(getString(R.string.auto_start_point_2))
        // The third steps format the app name into the string first, and style only the regex
        // matches rather than the whole text.
        R.id.tv_point3.findViewCached<TextView>()!!.text =
            applyStyledSpans(getString(R.string.auto_start_point_3, getString(R.string.app_name)))
        R.id.tv_point1_xiaomi.findViewCached<TextView>()!!.text =
            applyTypefacesToText(getString(R.string.auto_start_point_1_xiaomi))
        R.id.tv_point2_xiaomi.findViewCached<TextView>()!!.text =
            applyTypefacesToText(getString(R.string.auto_start_point_2_xiaomi))
        R.id.tv_point3_xiaomi.findViewCached<TextView>()!!.text =
            applyStyledSpans(getString(R.string.auto_start_point_3_xiaomi, getString(R.string.app_name)))
        // These two labels use safe calls, so a layout without them gets no click handler instead
        // of crashing.
        R.id.tv_samsung.findViewCached<TextView>()?.bindClick {
            startActivity(Intent(this, AutoStartGuideSamsungActivity::class.java))
        }
        R.id.tv_xiaomi.findViewCached<TextView>()?.bindClick {
            startActivity(Intent(this, AutoStartGuideXiaomiActivity::class.java))
        }
    }

    /**
     * Returns null when no font is found; otherwise it passes a factory that ignores its index
     * argument and yields one TypefaceSpan per call.
     */
    fun applyStyledSpans(text: String): CharSequence? {
        val typeface = TextSpanHelper.getFont(this, false) ?: return null
        return TextSpanHelper.replaceMatches(
            text,
            Regex(Y.a(58)),
            SpanApplier { _: Int -> arrayOf(TypefaceSpan(typeface)) }
        )
    }

    /**
     * Same font lookup as applyStyledSpans, but the spans go to the text without a match pattern.
     */
    fun applyTypefacesToText(text: String): CharSequence? {
        val typeface = TextSpanHelper.getFont(this, false) ?: return null
        return TextSpanHelper.applySpans(
            text, spanFactory = { _: Int -> arrayOf(TypefaceSpan(typeface)) })
    }
}
