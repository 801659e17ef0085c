package helpers

import android.content.Context
import android.provider.CalendarContract
import com.hangseng.gbawellness.R

/**
 * Finds the calendar that reminders go into. selection narrows the calendars searched (null: any
 * calendar on the device); a calendar the app creates itself is a local one shown under the app's
 * name.
 */
class CalendarHelper(private val context: Context, private val selection: String?) {

    val accountType: String = CalendarContract.ACCOUNT_TYPE_LOCAL

    val displayName: String get() = context.getString(R.string.app_name)

    /** Id of the first matching calendar, or -1 when there is none (or the query fails). */
    fun findCalendarId(): Long {
        val cursor = context.contentResolver.query(
            android.net.Uri.parse(calendarsUrl), arrayOf(CalendarContract.Calendars._ID), selection, null, null
        ) ?: return -1
        cursor.use {
            return if (it.moveToFirst()) it.getLong(0) else -1
        }
    }

    companion object {
        const val calendarsUrl = "content://com.android.calendar/calendars"
        const val eventsUrl = "content://com.android.calendar/events"
        const val remindersUrl = "content://com.android.calendar/reminders"
    }
}
