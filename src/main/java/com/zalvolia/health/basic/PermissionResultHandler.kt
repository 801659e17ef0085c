package com.zalvolia.health.basic

import app.health.data.HealthDataSource
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

/**
 * On a grant, it passes the client on and marks the connection. The job is cancelled and the
 * result view hidden in either case.
 */
class PermissionResultHandler(
    private val callback: (HealthDataSource?) -> Unit,
    private val activity: MelriLixActivity,
    private val connectedRef: AtomicBoolean,
    private val job: Job
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            callback(activity.healthClient)
            connectedRef.set(granted)
        }
        job.cancel()
        activity.resultHandler?.hide()
    }
}
