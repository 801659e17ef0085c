package time

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Calendars in the default time zone and locale, and the day arithmetic on epoch milliseconds that
 * the health sources use.
 */
object CalendarProvider {

    @JvmStatic val instance: CalendarProvider get() = this

    /** A new calendar set to now. */
    @JvmStatic fun getCalendar(): Calendar = Calendar.getInstance()
    @JvmStatic fun newCalendar(): Calendar = getCalendar()
    @JvmStatic fun calendar(): Calendar = getCalendar()
    @JvmStatic fun calendarOf(): Calendar = getCalendar()
    @JvmStatic fun now(): Calendar = getCalendar()

    /** The time as given, in epoch milliseconds. */
    fun toEpochMillis(millis: Long): Long = millis

    /** Midnight at the start of the day that holds [millis]. */
    @JvmStatic fun startOfDay(millis: Long): Long = getCalendar().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** A daily bin's time ("yyyy-MM-dd") as the epoch milliseconds of its midnight; 0 if it does not parse. */
    @JvmStatic fun parseTime(text: String): Long =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text, ParsePosition(0))?.time ?: 0L
}
