package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.util.AttributeSet
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.tools.EventCenter
import app.common.intent.IntentProvider
import app.bridge.Y
import app.state2.ViewState
import image.FragmentHelper

open class BaseDetailMessageComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {
    // Event handle keyed by the hosting activity's hash code (0 when detached from an activity)
    private val eventHandleLazy = lazy {
        // Throws unless the enclosing fragment is a BaseFragment.
        val activity = (FragmentHelper.findFragment(this) as BaseFragment).activity
        // Components in the same activity get the same key, the one the activity sends its ViewState under.
        EventCenter.SimpleEventHandle<ViewState>(app.bridge.Y.a(1319) + (activity?.hashCode() ?: 0))
    }
    /**
     * Built on first read, normally in onAttached, once the view sits inside a fragment.
     */
    val eventHandle: EventCenter.SimpleEventHandle<ViewState> by eventHandleLazy

    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
        eventHandle.unregister()
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        eventHandle.register()
    }
}
