/*
 * Returns true once the preference flag is set; until then, it returns whether notifications are
 * currently enabled for the app, checked against the helper's activity.
 */
package app.common.api

import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat

class NotificationPermissionCheck(private val host: ApiRequestHelper) : (SharedPreferences) -> Boolean {
    override fun invoke(sp: SharedPreferences): Boolean {
        val notificationsEnabled =
            if (!sp.getBoolean("notification-authorization-status-checked", false)) {
                //没有弹过要授权弹框了
                NotificationManagerCompat.from(host.activity).areNotificationsEnabled()
            } else true
        return notificationsEnabled
    }
}
