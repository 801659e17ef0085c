/*
 * Declares a ConstraintLayout subclass with a protected no-argument constructor and a
 * messagePipeline property that returns null.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.basic.MessagePipeline

class DynamicAQView protected constructor() : ConstraintLayout(null as Context) {
    val messagePipeline: MessagePipeline?
        get() = null
}
