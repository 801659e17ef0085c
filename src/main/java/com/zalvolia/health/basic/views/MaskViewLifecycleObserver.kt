/*
 * Dismisses the host's mask view when the observed lifecycle reaches ON_DESTROY, so the mask
 * window is torn down with its page.
 */
package com.zalvolia.health.basic.views

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 绑定页面的生命周期，与页面同步销毁 Mask 窗口
 */
internal class MaskViewLifecycleObserver(private val owner: MaskViewLifecycleHost): LifecycleEventObserver {

    /**
     * The source argument is unused and every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        if (event == Event.ON_DESTROY) {
            // 如果页面销毁了，传入的弹窗也需要进行销毁
            owner.maskView.dismiss()
        }
    }
}
