/*
 * Starts a data source switch. It creates a child job of the activity's scope and launches
 * awaitSwitchResult on that job as a timeout guard, then shows the result handler. Next it builds
 * the data source for the request type and, once permissions are checked, registers
 * ResultCallback, which cancels that same job when a result arrives.
 */
package com.zalvolia.health.app.melriLix.ui.switchDataSource

import app.lanlefen.MelriLixAppInfo
import app.health.data.HealthDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RequestLambda(
        private val activity: SwitchDataSourceActivity
) : Function1<MelriLixAppInfo, Unit> {
    override fun invoke(request: MelriLixAppInfo) {
        val scope = Job(activity.scope.coroutineContext[Job])
        // Timeout guard for the switch request
        CoroutineScope(scope).launch {
            awaitSwitchResult(scope, activity, request)
        }
        activity.resultHandler.show()
        activity.dataSource = activity.clientFactory.createHandler(HealthDataSource.ContextProvider(activity), request.melriLixType)
        activity.dataSource?.apply {
            // Reset before the listener is registered, so the guard sees false until
            // ResultCallback sets it.
            activity.resultReceived = false
            checkPermissions {
                registerListener(ResultCallback(this, scope, activity, request))
            }
        }
    }
}
