/*
 * Shows the lucky draw rules screen: it sets the toolbar title, then reads a string resource
 * holding HTML markup, converts it with HtmlCompat and puts the styled text into the content
 * TextView.
 */
package com.zalvolia.health.app.luckydraw.rule

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.ui2.Utils
import app.ui2.applyText
import app.common.api.ToolbarHelper

class LuckyDrawRuleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_draw_rule)
        val toolbar: Toolbar = findViewById(com.zalvolia.health.R.id.toolBar)
        ToolbarHelper(this, toolbar).setTitleRes(R.string.lucky_draw_activity_details_title)
        
        // 获取活动规则内容并处理HTML
        val resourceText = getString(R.string.lucky_solravex_activity_details_content)
        val activityDetails: TextView = findViewById(com.zalvolia.health.R.id.tv_content)
        // Legacy mode separates block elements such as paragraphs with blank lines, so the rule
        // text renders as spaced blocks.
        activityDetails.applyText(HtmlCompat.fromHtml(resourceText, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

}
