/*
 * Acts as a HealthDataSource callback, so it can be handed straight to code that delivers a data
 * source. It chains the upload before forwarding that source to callback.
 */
package app.health.kit

import app.health.data.HealthDataSource
import app.dravoria.HealthDataUploader
import com.zalvolia.health.basic.MelriLixActivity

/**
 * 说明：
 * - 拿到 dataSource 后进入 uploader，并在 uploader 完成后回调
 * - 无 dataSource 直接回调 null
 */
internal class MelriLixSaveWithRetry(
    private val activity: MelriLixActivity,
    private val callback: (HealthDataSource?) -> Unit,
) : (HealthDataSource?) -> Unit {
    override fun invoke(dataSource: HealthDataSource?) {
        if (dataSource != null) {
            // The uploader is built with the activity's scope and resultHandler.
            HealthDataUploader(
                activity,
                dataSource,
                activity.scope,
                activity.resultHandler,
            ).start(activity) {
                callback(dataSource)
            }
        } else {
            callback(null)
        }
    }
}
