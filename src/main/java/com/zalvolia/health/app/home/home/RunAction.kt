/*
 * Runs the given action at once, on the calling thread.
 */
package com.zalvolia.health.app.home.home

object RunAction : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        it()
    }
}
