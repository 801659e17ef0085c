/*
 * On a grant, passes the activity's healthClient to the callback and sets connectedRef; either way
 * it cancels the job and hides the result handler.
 */
package com.zalvolia.health.basic

import app.health.data.HealthDataSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class PermissionResultHandler(
    private val callback: (HealthDataSource?) -> Unit,
    private val activity: MelriLixActivity,
    private val connectedRef: Ref.BooleanRef,
    private val job: Job
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            callback(activity.healthClient)
            connectedRef.element = granted
        }
        job.cancel()
        activity.resultHandler?.hide()
    }
}
