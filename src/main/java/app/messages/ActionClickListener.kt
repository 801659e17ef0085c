/*
 * Handles a click with one of three test actions, chosen by the constructor's action code. Code 0
 * queues a one-off step-recording work request. Code 1 reads a string resource under an edited
 * configuration and sends it to TrackManager. Any other code posts a message-center badge
 * notification. Every branch takes its context from the view passed to the constructor, and the
 * clicked view is ignored.
 */
package app.messages

import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.notification.BadgeUtils
import com.zalvolia.health.app.step.RecordStepWorker
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import java.util.Locale

class ActionClickListener(val view:View, val action:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0->{
                // enqueue a one-off StepWorker for testing
                val stepUpWork =
                    OneTimeWorkRequestBuilder<RecordStepWorker>().build()
                WorkManager.getInstance(view.context)
                    .enqueueUniqueWork("test_step", ExistingWorkPolicy.KEEP, stepUpWork)
            }
            1->{
                // test localize
                val context =view.context
                val locale = Locale("")
                val configuration = context.resources.configuration
                configuration.setLocale(locale)
                // createConfigurationContext returns a separate context, so the string below is
                // resolved with the edited configuration.
                val localizedContext = context.createConfigurationContext(configuration)
                // 获取新语言下的字符串资源
                val errorMessage = localizedContext.resources.getString(R.string.mauth_error_general)
                TrackManager.clear("error_code")
                TrackManager.clear("error_detail")
                val errorCode = ""
                val errorDetailValue = "${errorMessage ?: ""}"
                TrackManager.cache("error_code", errorCode)
                TrackManager.cache("error_detail", errorDetailValue)
                TrackManager.getInstance().trackByName("")
            }
            else->{
                // test notify messageCenter badge
                BadgeUtils.showNotification(view.context, "1", "4896", "", "", 1)
            }
        }
    }
}
