/*
 * Hosts the change-mobile screen. It flags the screen as secure, sets the toolbar title and passes
 * the launching intent's extras to the fragment tagged "ChangeMobile".
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

import android.os.Bundle
import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R as LayoutR
import app.common.api.ToolbarHelper

class ChangeMobileActivity : BaseActivity() {

    private val viewCache = LinkedHashMap<Int, View>()

    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        secure = true
        super.onCreate(savedInstanceState)
        setContentView(LayoutR.layout.activity_change_mobile)
        val toolBar = findCachedView(R.id.toolBar) as androidx.appcompat.widget.Toolbar
        val toolbarHelper = ToolbarHelper(this, toolBar, true)
        toolbarHelper.setTitle(getString(LayoutR.string.mobile))
        // The fragment is only found if it was already added under that tag by the time onCreate
        // runs. If it is absent, the extras go nowhere.
        val fragment = supportFragmentManager.findFragmentByTag("ChangeMobile")
        fragment?.let {
            // If the intent has no extras, the fragment's arguments become null.
            it.arguments = intent.extras
        }
    }
}
