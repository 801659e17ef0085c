/*
 * Hosts the personal info screen: it sets the layout, then wraps the layout's toolbar in a
 * ToolbarHelper whose title comes from a string resource.
 */
package com.zalvolia.health.app.home.mine.profile

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.common.api.ToolbarHelper

class MyProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_my_profile)
        findViewById<Toolbar>(R.id.toolBar).also {
            ToolbarHelper(this, it, true).setTitle(getString(com.hangseng.gbawellness.R.string.personal_info))
        }

    }
}
