/*
 * Draws nothing until drawEnabled is set. After that, each onDraw passes the canvas to
 * onDrawListener as its receiver, when a listener is present.
 */
package com.zalvolia.health.app.luckydraw.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class CanvasLayer constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    var drawEnabled = false
    var onDrawListener: (Canvas.() -> Unit)? = null

    override fun onDraw(canvas: Canvas?) {
        if (drawEnabled && canvas != null) {
            onDrawListener?.invoke(canvas)
        }
    }
}
