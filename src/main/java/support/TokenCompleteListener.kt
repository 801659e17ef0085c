package support

import app.common.api.ApiCallbackBuilder
import app.home.hooks.LogTokenRefreshFail
import app.home.hooks.LogTokenRefreshSuccess
import app.home.hooks.RefreshDeviceTokenCall
import app.ui2.LogDebugAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zalvolia.health.app.home.MainService

/**
 * Receives the FCM registration token and sends it to the server as this device's token. A failed
 * fetch only leaves a debug log; a null token is sent as "".
 */
class TokenCompleteListener(private val service: MainService) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            val log = LogDebugAction("MainService", "Fetching FCM registration token failed" + task.exception)
            if ("PRO" != "PRO") {
                log.invoke()
            }
            return
        }
        val fcmToken = task.result ?: ""
        val log = LogDebugAction("MainService", fcmToken)
        if ("PRO" != "PRO") {
            log.invoke()
        }
        val call = ApiCallbackBuilder(false, RefreshDeviceTokenCall(service, fcmToken))
        call.setOnSuccess(LogTokenRefreshSuccess(fcmToken))
        call.setOnFail(LogTokenRefreshFail)
        call.subscribe()
    }
}
