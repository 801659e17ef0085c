/*
 * Receives Firebase Cloud Messaging callbacks. onMessageReceived logs the data payload, wraps it
 * in a NotificationPayload and picks one of two paths. When the payload has a title and body and
 * the app is in the background, it queues a PromoCodeRunnable on the main thread and posts a
 * system notification. Otherwise it sends a Message to MainApplication. The other callbacks only
 * write a debug log line, and only when the build flavor is not "PRO".
 */
package com.zalvolia.health.notification

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationManagerCompat
import com.zalvolia.health.BuildConfig
import com.zalvolia.health.app.MainApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.dispatch.PromoCodeRunnable
import app.ui2.DebugLog
import app.ui2.FileLogger
import notification.NotificationInfo
import app.notification.NotificationPayload
import app.notification.BadgeUtils
import app.bridge.Y
import app.ui2.LogDebugAction

class MyFirebaseMessagingService : FirebaseMessagingService() {


    override fun onMessageReceived(p0: RemoteMessage) {
        val fileLogger = FileLogger.getInstance(this)
        fileLogger.log("onMessageReceived：${p0.data}")

        DebugLog.debug(
            "FCMService",
            "onMessageReceived --> data ${
                p0.data
            } "
        )
        DebugLog.debug("FCMService", "p0.notification=${p0.notification}")
        p0.notification?.let {
            DebugLog.debug("FCMService", "onMessageReceived --> notification title:${it.title}, body:${it.body}")
        }
        val params = NotificationPayload(p0.data)
        DebugLog.info("FCMService", "params.hasTitleAndBody()=${params.hasTitleAndBody()}")
        DebugLog.info("FCMService", "!NotificationTools.isAppForeground=${!BadgeUtils.isAppForeground(this)}")
        // Both checks must pass, so a message that has a title and body still takes the else
        // branch while the app is in the foreground.
        if (params.hasTitleAndBody() && !BadgeUtils.isAppForeground(this)) {
            DebugLog.debug("FCMService", "有Notification")
            val notificationInfo = NotificationInfo.create(this, params)
            val notification = notificationInfo.notificationBuilder.build()
            // getInt gives null for a missing key, so a payload without msg_count passes
            // DEFAULT_COUNT (0) to the runnable.
            val msgCount = params.getInt("msg_count") ?: DEFAULT_COUNT
            // The runnable is only queued on the main looper here. It runs later on the main
            // thread, so it is not ordered against the notify call below.
            Handler(Looper.getMainLooper()).post(
                PromoCodeRunnable(
                    this@MyFirebaseMessagingService,
                    msgCount
                )
            )
            // The tag and id pair identifies the notification, so a later message with the same
            // pair replaces this one instead of adding another.
            NotificationManagerCompat.from(this@MyFirebaseMessagingService).notify(
                notificationInfo.tag,
                notificationInfo.id,
                notification
            )
        } else {
            DebugLog.debug("FCMService", "没有Notification")
            // No notification to show: hand the message to the application
            val application = applicationContext as? MainApplication
            // When the application context is not a MainApplication, the message is dropped and
            // nothing else happens.
            if (application != null) {
                val message = Message()
                message.what = 10
                application.postMessage(message)
            }
        }

    }


    override fun onDeletedMessages() {
        super.onDeletedMessages()
        // The action is built on every call but only invoked outside the "PRO" flavor.
        val action = LogDebugAction(Y.a(528), "onDeletedMessages --> ")
        if (BuildConfig.FLAVOR != "PRO") {
            action.invoke()
        }
    }

    override fun onMessageSent(p0: String) {
        super.onMessageSent(p0)
        val action = LogDebugAction("FCMService", "onMessageSent --> ")
        if (BuildConfig.FLAVOR != "PRO") {
            action.invoke()
        }
    }

    override fun onNewToken(p0: String) {
        // In spite of its name, isProDebug is true for every "PRO" build, and then the token is
        // not logged.
        val isProDebug = BuildConfig.FLAVOR == "PRO"
        val tag = "FCMService"
        val log = "token is $p0"
        val action = LogDebugAction(tag, log)
        if (!isProDebug) {
            action.invoke()
        }
    }

    companion object {
        private const val DEFAULT_COUNT = 0
    }
}
