/*
 * A bare screen that only inflates the activity_test layout after the base activity's setup, with
 * no views wired and no state of its own.
 */
package com.zalvolia.health.app.test

import android.annotation.SuppressLint
import android.os.Bundle
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

class TestActivity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
