/*
 * Shows one brand's auto-start guide using the shared brand guide layout and its own toolbar
 * title.
 */
package com.zalvolia.health.app.step.guide

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.common.api.ToolbarHelper

/**
 * Auto-start guide for Samsung phones, opened from AutoStartGuideActivity.
 */
class AutoStartGuideSamsungActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the other brand guide, nothing is written into the guide view here, so the user
        // sees only the text the layout holds.
        setContentView(R.layout.activity_auto_start_guide_brand)
        ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)).setTitleRes(R.string.samsung_health)
    }
}
