/*
 * Custom view that, when constructed, builds an MvpComponent from itself and an ActivityView proxy
 * for its context, and opens EditablePreferences for the same context.
 */
package com.zalvolia.health.app.agreement.tc.vipper

import android.content.Context
import android.util.AttributeSet
import com.zalvolia.health.basic.component.BaseComponent
import app.common.api.IntentProxyFactory
import app.mvp.MvpComponent
import app.base.ActivityView
import app.ui2.EditablePreferences

class TCComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {
    private val presenter = MvpComponent(this, this, IntentProxyFactory.createForContext(context, ActivityView::class.java))
    private val eventLogger = EditablePreferences(context)
}
