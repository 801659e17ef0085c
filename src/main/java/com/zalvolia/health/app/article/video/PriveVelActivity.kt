/*
 * Shows the video list screen: it inflates the layout, titles the toolbar through ToolbarHelper,
 * then configures the embedded list component. The component must get this activity as its
 * lifecycle owner before setupViews, because setupViews starts the first load, and both the
 * loading controller and the request read that owner.
 */
package com.zalvolia.health.app.article.video

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.app.article.video.vipper.PriveVelComponent
import com.zalvolia.health.basic.BaseActivity
import app.common.api.ToolbarHelper

class PriveVelActivity : BaseActivity() {

    val cachedViews: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Returns a cached view or looks it up once; null results are not stored, so a missing id is
     * searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        var v = cachedViews[id]
        if (v == null) {
            v = findViewById<View>(id)
            if (v != null) {
                cachedViews[id] = v
            }
        }
        return v
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_video_corner)
        val toolbar = findViewCached(R.id.toolBar) as Toolbar
        val myToolbarHelper = ToolbarHelper(this, toolbar)

        myToolbarHelper.setTitle(getString(com.hangseng.gbawellness.R.string.wonderful_video))

        val priveVelComponent = findViewCached(R.id.video_component) as PriveVelComponent
        priveVelComponent.setLifecycleOwner(this)
        priveVelComponent.setupViews()

    }
}
