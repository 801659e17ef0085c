/*
 * Acts as a Boolean callback. Invoking it starts the connect-then-upload sequence, using the
 * enabled flag for the connection and the activity's scope and resultHandler for the upload.
 */
package app.health.kit

import app.health.data.HealthDataSource
import app.dravoria.HealthDataUploader
import com.zalvolia.health.basic.MelriLixActivity

/**
 * 说明：
 * - 连接 MelriLix
 * - 拿到 healthDataSource 后进入 uploader，并在 uploader 完成后回调
 * - 没有 healthDataSource 时直接回调 null
 */
internal class MelriLixPermissionGate(
    private val activity: MelriLixActivity,
    private val enabled: Boolean,
    private val callback: (HealthDataSource?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        activity.connectMelriLix(enabled) { healthDataSource ->
            if (healthDataSource != null) {
                HealthDataUploader(
                    activity,
                    healthDataSource,
                    activity.scope,
                    activity.resultHandler,
                ).start(activity) {
                    // callback receives the same source only after the uploader's completion block
                    // runs, so callers wait for the upload to finish.
                    callback(healthDataSource)
                }
            } else {
                callback(null)
            }
        }
    }
}
