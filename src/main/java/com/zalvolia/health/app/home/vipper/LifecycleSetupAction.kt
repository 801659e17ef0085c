/*
 * When invoked, it creates EntranceData and observes it with the component's lifecycle owner
 * through a MainEntranceObserver.
 */
package com.zalvolia.health.app.home.vipper

import app.common.api.EntranceData
import observer.MainEntranceObserver

class LifecycleSetupAction(
    val component: MainComponent
) : () -> Unit {
    override fun invoke() {
        EntranceData.create(false).observeEntrance(
            component.lifecycleOwner, MainEntranceObserver(component)
        )
    }
}
