/*
 * Supplies a do-nothing action for places that need a () -> Unit callback.
 */
package com.zalvolia.health.app.home.home.dialog

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally no-op
    }
}
