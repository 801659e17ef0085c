/*
 * Invoking it posts the callback to run on the view's UI thread.
 */
package com.zalvolia.health.app.luckydraw.view

class PostCallbackAction(
    private val view: LuckyDrawView,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        view.post(callback)
    }
}
