package com.zalvolia.health.app.heath.dashboard.components.titleBar

import android.content.Context
import android.util.AttributeSet
import app.common.intent.IntentProvider
import com.zalvolia.health.basic.component.BaseComponent

/**
 * Title bar of the health screens: back icon, title, share icon and a text button on the right.
 * The screen sets them up in its attach callback, which runs after the bar is inflated.
 */
class TitleBarComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        inflateLayout(com.hangseng.gbawellness.R.layout.component_title_bar)
    }
}
