/*
 * Permission callback that, whatever PermissionState it receives, asks StepManager to ensure step
 * work is scheduled, using the view's context.
 */
package com.zalvolia.health.app.step

import android.view.View
import app.messages.StepManager
import permission.PermissionState

@Suppress("UNCHECKED_CAST")
class WellnessActionHandler(
    val view: View
) : ((PermissionState) -> Unit) {

    //==============================Override方法================================//
    override fun `invoke`(state: PermissionState) {
        StepManager
            .ensureStepWorkScheduled(view.context)
    }

}
