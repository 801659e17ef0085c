/*
 * Shows the integral-rule screen: after the layout and toolbar title are set, two text views are
 * filled with resource strings passed through TextSpanHelper.applySpans, each with a factory that
 * builds a TypefaceSpan for the medium font, or for the default bold typeface when FontLoader.load
 * returns null.
 */
package com.zalvolia.health.app.tier.integral.rule

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.dispatch.FontLoader
import spans.TypefaceSpan
import app.ui2.TextSpanHelper

class IntegralRuleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_rule)

        ToolbarHelper(this, findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar))
            .setTitleRes(R.string.integral_rules_detail)

        val spanHelper = TextSpanHelper
        // The first view joins two strings, each followed by a newline, so it shows the main text,
        // a line break, the additional text and a trailing break.
        findViewById<TextView>(com.zalvolia.health.R.id.expiry_content_1).also { textView ->
            textView.text = spanHelper.applySpans(
                getString(R.string.integral_rule_validity_content_1)
                        + "\n"
                        + getString(R.string.integral_rule_validity_content_1_additional)
                        + "\n",
                spanFactory = {

                    arrayOf(TypefaceSpan(FontLoader.load(
                        this@IntegralRuleActivity,
                        R.font.flama_medium
                    )
                        ?: Typeface.DEFAULT_BOLD))
                }
            )
        }

        findViewById<TextView>(com.zalvolia.health.R.id.expiry_content_2).also { textView ->
            val originStr = getString(R.string.integral_rule_validity_content_2)
            // The second view gets a single string with the same span factory; the font lookup
            // sits inside the lambda, so it happens when applySpans calls the factory, not here.
            textView.text = spanHelper.applySpans(originStr, spanFactory = {
                arrayOf(TypefaceSpan(FontLoader.load(
                    this@IntegralRuleActivity,
                    R.font.flama_medium
                )
                    ?: Typeface.DEFAULT_BOLD))
            })
        }
    }
}
