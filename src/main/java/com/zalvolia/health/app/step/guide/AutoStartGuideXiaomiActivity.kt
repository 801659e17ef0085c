/*
 * Shows one brand's auto-start guide. It reuses the shared brand guide layout, sets the toolbar
 * title and fills the guide view with the brand's steps.
 */
package com.zalvolia.health.app.step.guide

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.common.api.ToolbarHelper

/**
 * Auto-start guide for Xiaomi phones, opened from AutoStartGuideActivity: the three Xiaomi steps.
 */
class AutoStartGuideXiaomiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_start_guide_brand)
        ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)).setTitleRes(R.string.xiaomi_sport)
        // The three steps are joined with a blank line between them, giving
        // "step1\n\nstep2\n\nstep3". Only the third string takes a format argument, the app name.
        findViewById<TextView>(R.id.tv_guide).text = listOf(
            getString(R.string.auto_start_point_1_xiaomi),
            getString(R.string.auto_start_point_2_xiaomi),
            getString(R.string.auto_start_point_3_xiaomi, getString(R.string.app_name))
        ).joinToString("\n\n")
    }
}
