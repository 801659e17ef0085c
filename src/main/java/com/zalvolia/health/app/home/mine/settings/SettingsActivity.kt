/*
 * Hosts the settings screen: it inflates its layout, looks up the toolbar and hands it to
 * ToolbarHelper with the settings title.
 */
package com.zalvolia.health.app.home.mine.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper

class SettingsActivity :
    BaseActivity() {

    /**
     * Maps view ids to found views; getOrPut only runs the lookup when no non-null view is stored
     * for that id.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The id comes from the com.zalvolia.health R class, not the imported one, so the layout
        // must contain that toolbar; the cast throws if the view is missing or not a Toolbar.
        val toolbar = viewCache.getOrPut(com.zalvolia.health.R.id.toolBar) {
            delegate.findViewById<View>(com.zalvolia.health.R.id.toolBar)
        } as Toolbar
        ToolbarHelper(this, toolbar, true).setTitle(getString(R.string.settings))
    }
}
