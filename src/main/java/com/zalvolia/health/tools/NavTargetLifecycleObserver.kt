/*
 * On ON_DESTROY, calls a() on each value that TargetMap holds for the holder's target, then clears
 * that target's entries.
 */
package com.zalvolia.health.tools

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import b0.a.e.c
import com.zalvolia.health.nav.NavRegistry.TargetMap
import com.zalvolia.health.nav.NavRegistry.TargetMap.NavTargetHolder

/**
 * 绑定界面的生命周期，与页面同步销毁所有 [c]
 */
internal class NavTargetLifecycleObserver(private val owner: NavTargetHolder) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        if (event == Event.ON_DESTROY) {
            // 界面销毁时，逐个释放后清空
            for ((_, value) in TargetMap.targetsOf(owner.target)) {
                value.a()
            }
            // The entries are cleared only after the loop, so none are removed while the
            // collection is still being iterated.
            TargetMap.targetsOf(owner.target).clear()
        }
    }
}
