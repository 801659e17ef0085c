/*
 * Wraps a MelriLixAction for the activity in an ActionTask, then invokes the given callback.
 */
package com.zalvolia.health.basic

import melrilix.MelriLixAction
import widget.ActionTask

class ConnectAction(
    private val activity: MelriLixActivity,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        ActionTask(action = MelriLixAction(activity))
        callback()
    }
}
