/*
 * Runs one health-data upload. start shows a loading controller and asks the server for the latest
 * upload time. On success it passes that time to StepsAverageCallback through readLatest, which
 * chains the device reads and the upload. Results come back through finish, which hides the loader
 * and reports true or false to the start callback.
 */
package app.dravoria

import android.content.Context
import id.AppApiService
import app.common.api.ApiCallbackBuilder
import app.common.api.LoadingController
import app.health.data.HealthDataSource
import app.ui2.LogInfoAction
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.resposne.HealthDataUploadLastTimeResp
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import app.bridge.Y
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent

class HealthDataUploader internal constructor(
    val context: Context,
    val healthManager: HealthDataSource?,
    val job: CoroutineScope,
    val task: LoadingController?
) {
    private var loader: LoadingController? = null
    /**
     * Set by start and cleared in finish, so the caller's callback fires at most once per start
     * even if finish is called again.
     */
    private var finishCallback: ((Boolean) -> Unit)? = null

    /**
     * Holds debug text from StepsAverageCallback. Text is only ever appended, so each debug toast
     * repeats earlier entries.
     */
    internal val buffer by lazy {
        StringBuffer()
    }
    val api = KoinJavaComponent.inject(
        AppApiService::class.java,
        StringQualifier("api2")
    )

    fun start(owner: LifecycleOwner, f: (Boolean) -> Unit) {
        finishCallback = f
        // A controller passed in by the caller takes precedence; otherwise one is built for this
        // owner.
        loader = task ?: LoadingController(context, owner)
        loader?.show()
        ApiCallbackBuilder<HealthDataUploadLastTimeResp> {
            api.value.getLatestHealthDataUploadTime()
        }.also { builder ->
            builder.setOnSuccess DravoRiaSuccessHandler@{
                val endTime = it.data
                // Shared cell that StepsAverageCallback fills with the computed steps goal.
                val start = Ref.IntRef()
                val logAction = LogInfoAction("HealthDataUploadCoroutine", Y.a(2257) + healthManager + "获取最新数据...")
                // debug logging only outside the PRO flavor
                if ("PRO" != "PRO") {
                    logAction.invoke()
                }
                // With a null healthManager nothing is read and finish reports failure to f.
                if (healthManager == null) finish(false)
                healthManager?.readLatest(StepsAverageCallback(start, this, endTime))
            }
            builder.setOnFail DravoRiaErrorHandler@{
                finish(false)
            }
        }
    }


    internal fun finish(res: Boolean) {
        loader?.hide()
        finishCallback?.invoke(res)
        finishCallback = null
    }

}
