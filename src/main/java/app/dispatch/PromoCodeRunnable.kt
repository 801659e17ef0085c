package app.dispatch

import android.content.Context
import app.notification.BadgeUtils

/** Shows a pushed unread-message count on the launcher icon. */
class PromoCodeRunnable(private val context: Context, private val count: Int) : Runnable {
    override fun run() {
        BadgeUtils.setBadgeCount(context, count)
    }
}
