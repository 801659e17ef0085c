/*
 * Sets the launcher badge count, checks whether the app is in the foreground, and posts
 * notifications. setBadgeCount clamps the count, picks one vendor channel by Build.MANUFACTURER
 * and names the launcher activity through getLauncherClassName; each channel swallows its own
 * exceptions. showNotification packs its arguments into a NotificationPayload, builds the
 * notification through NotificationInfo, sets the badge from msg_count, then posts it.
 */
package app.notification

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.AsyncQueryHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import app.ui2.LogErrorAction
import notification.NotificationInfo
import image.FragmentHelper
import app.bridge.Y
import app.basic.rx.ActionRouter

/** ## 通知徽章样式工具 */
object BadgeUtils {

    /**
     * Being a Handler, it must be created on a thread with a Looper; on other threads construction
     * throws and the Sony branch's catch absorbs it. No callbacks are overridden, so insert
     * completion is ignored.
     */
    internal class BadgeInsertHandler(context: Context) : AsyncQueryHandler(context.contentResolver)

    fun setBadgeCount(context: Context, count: Int) {
        var count = count
        /**
         * Negative counts are sent as 0, e.g. -3 becomes 0.
         */
        if (count < 0) {
            count = 0
        }
        /**
         * Only the first matching branch runs, compared case-insensitively, so "samsung" also
         * matches "Samsung"; "LG" and "lge" are separate checks.
         */
        if (isManufacturer("Xiaomi")) {
            // Xiaomi: badge is left unchanged
        } else if (isManufacturer("Huawei")) {
            try {
                val bundle = bundleOf(
                    Pair("package", context.packageName),
                    Pair("class", getLauncherClassName(context)),
                    Pair("badgenumber", count)
                )
                // If the provider call throws, the catch swallows it and the badge is left as it
                // was.
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            } catch (e: Exception) {
                val tag = "NotificationTools"
                val log = LogErrorAction(tag, "huawei", e)
                // logging is skipped for PRO
                if ("PRO" != "PRO") {
                    log.invoke()
                }
            }
        } else if (isManufacturer("samsung") || isManufacturer("LG") || isManufacturer("lge")) {
            try {
                // Broadcast used for samsung, LG and lge; the extras carry the clamped count, the
                // package and the launcher class, which may be null.
                val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                intent.putExtra("badge_count", count)
                intent.putExtra("badge_count_package_name", context.packageName)
                intent.putExtra("badge_count_class_name", getLauncherClassName(context))
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                val tag = "NotificationTools"
                val log = LogErrorAction(tag, "samsung", e)
                if ("PRO" != "PRO") {
                    log.invoke()
                }
            }

        } else if (isManufacturer("vivo")) {
            try {
                val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                intent.putExtra("notificationNum", count)
                intent.putExtra("packageName", context.packageName)
                intent.putExtra("className", getLauncherClassName(context))
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                val tag = "NotificationTools"
                val log = LogErrorAction(tag, "vivo", e)
                if ("PRO" != "PRO") {
                    log.invoke()
                }
            }

        } else if (isManufacturer("Sony")) {
            try {
                val handler = BadgeInsertHandler(context)
                val contentValues = FragmentHelper.contentValuesOf(
                    Pair("badge_count", count),
                    Pair("package_name", context.packageName),
                    Pair("activity_name", getLauncherClassName(context))
                )
                val sony_uri = Uri.withAppendedPath(
                    Uri.parse("content://com.sonymobile.home.resourceprovider"),
                    "badge"
                )
                // Token 0 and a null cookie: the insert runs off the calling thread and its result
                // is never read.
                handler.startInsert(0, null, sony_uri, contentValues)
            } catch (e: Exception) {
                val tag = "NotificationTools"
                val log = LogErrorAction(tag, "sony", e)
                if ("PRO" != "PRO") {
                    log.invoke()
                }
            }

        } else {
            // Any other manufacturer gets the same broadcast action and extras as vivo.
            try {
                val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                intent.putExtra("notificationNum", count)
                intent.putExtra("packageName", context.packageName)
                intent.putExtra("className", getLauncherClassName(context))
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                val tag = "NotificationTools"
                val log = LogErrorAction(tag, "Other", e)
                if ("PRO" != "PRO") {
                    log.invoke()
                }
            }

        }
    }


    /**
     * Returns false while the keyguard restricts input. Otherwise it finds this process by pid in
     * runningAppProcesses and reports whether its importance is IMPORTANCE_FOREGROUND. A null list
     * or a missing pid also gives false.
     */
    fun isAppForeground(context: Context): Boolean {
        val km = context.getSystemService(Y.a(518)) as KeyguardManager
        if (km.inKeyguardRestrictedInputMode()) {
            return false
        }
        val pid = android.os.Process.myPid()
        val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        if (processes != null) {
            for (processInfo in processes) {
                if (processInfo.pid == pid) {
                    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        }
        return false
    }

    /**
     * 获取启动Activity类名
     */
    fun getLauncherClassName(context: Context): String? {
        val pm = context.packageManager
        // Null when the package has no launch intent or the intent has no component; setBadgeCount
        // passes that null straight into its extras and bundle.
        val intent = pm.getLaunchIntentForPackage(context.packageName) ?: return null
        val cn = intent.component
        return cn?.className
    }

    /**
     * Compares Build.MANUFACTURER ignoring case, so "huawei" and "HUAWEI" both match.
     */
    fun isManufacturer(manufacturer: String) =
        Build.MANUFACTURER.equals(manufacturer, ignoreCase = true)

    fun showNotification(context: Context, page: String, params: String?, title: String?, body: String?, countValue: Int) {

        // title and body carry the given title and body, so hasTitleAndBody depends on those two
        // being non-empty.
        val data = mapOf<String, String?>(
            Pair("title", title),
            Pair("body", body),
            Pair("page", page),
            Pair("params", params),
            Pair("msg_count", countValue.toString())
        )
        val notificationPayload = NotificationPayload(data)
        val message = "error: page/params not digits.\ntime:\npage:$page\nparams:$params"

        ActionRouter.pendingRoute = message
        // Get count and update badge info.
        val styleAndSetting = NotificationInfo.create(context, notificationPayload)
        val n = styleAndSetting.notificationBuilder.build()
        // countValue round-trips through the map as text, e.g. 5 becomes "5" and reads back as 5;
        // setBadgeCount then clamps negatives to 0.
        val notificationCount = notificationPayload.getInt("msg_count")
        setBadgeCount(context, notificationCount ?: 0)
        // Posted after the badge update; a later call with the same tag and id replaces this
        // notification.
        NotificationManagerCompat.from(context).notify(styleAndSetting.tag, styleAndSetting.id, n)

    }
}
