/*
 * Inflates the loading layout into itself on construction, so declaring it in a layout is enough
 * to show it.
 */
package com.zalvolia.health.basic.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hangseng.gbawellness.R

/**
 * Full-screen loading view: the animation img_loading in the middle.
 */
class LoadingComponent constructor(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    init {
        // attachToRoot is true, so the inflated views become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.component_loading, this, true)
    }
}
