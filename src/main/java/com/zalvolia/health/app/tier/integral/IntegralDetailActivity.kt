/*
 * Shows the integral detail screen. It inflates the layout, then finds the toolbar and gives it a
 * title from a string resource through ToolbarHelper. It keeps no other state or behavior.
 */
package com.zalvolia.health.app.tier.integral

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.api.ToolbarHelper
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity

class IntegralDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_detail)

        // 设置标题
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar)
        toolbarHelper.setTitleRes(R.string.tier_detail_of_integral)
    }
}
