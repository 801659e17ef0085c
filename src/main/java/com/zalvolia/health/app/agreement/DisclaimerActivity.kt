/*
 * Shows the disclaimer layout under a toolbar titled from R.string.disclaimer, whose back action
 * finishes the activity after its exit transition.
 */
package com.zalvolia.health.app.agreement

import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.activity_disclaimer.*
import app.ui2.ToolbarHelper

/**
 * 免责声明
 */
class DisclaimerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)
        val toolbarHelper = ToolbarHelper({ toolBar }, null)
        toolbarHelper.setTitleRes(R.string.disclaimer)
        toolbarHelper.setBackAction { finishAfterTransition() }
    }
}
