package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import app.notification.NotificationPayload
import com.hangseng.gbawellness.R
import com.zalvolia.health.notification.NotificationPendingActivity

/**
 * A notification ready to post: its builder and the tag and id it is posted under. Tapping it opens
 * NotificationPendingActivity with the message's data as extras, which forwards them to the app.
 */
class NotificationInfo(
    val notificationBuilder: NotificationCompat.Builder,
    val tag: String,
    val id: Int
) {
    companion object {
        internal fun create(context: Context, params: NotificationPayload): NotificationInfo {
            val channelId = context.getString(R.string.default_notification_channel_id)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(NotificationManager::class.java)
                if (manager.getNotificationChannel(channelId) == null) {
                    manager.createNotificationChannel(
                        NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
            }
            val title = params.getLocalizedString(context.resources, context.packageName, "title")
            val body = params.getLocalizedString(context.resources, context.packageName, "body")

            val extras = Bundle()
            params.data.forEach { (key, value) -> extras.putString(key, value) }
            val intent = Intent(context, NotificationPendingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(extras)
            // Each notification gets its own request code, so the extras of one never replace
            // those of another still in the tray.
            val uptime = SystemClock.uptimeMillis()
            val pendingIntent = PendingIntent.getActivity(
                context, uptime.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            return NotificationInfo(builder, "GBA-Notification:$uptime", 0)
        }
    }
}
