/*
 * Callable as a plain function; it starts the delayed silver-upgrade tracking in the background
 * without blocking the caller.
 */
package com.zalvolia.health.app.step

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SilverUpgradeLauncher : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.Default) {
            DelayedSilverUpgradeCoroutine()
        }
    }
}
