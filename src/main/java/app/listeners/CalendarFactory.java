/*
 * Gets a Calendar from CalendarProvider, moves it to the given epoch-millisecond instant, then
 * overwrites one field with value.
 */
package app.listeners;

import java.util.Calendar;

import time.CalendarProvider;

public final class CalendarFactory {
    public static Calendar createCalendar(long timeInMillis, int field, int value) {
        Calendar calendar = CalendarProvider.getCalendar();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(field, value);
        return calendar;
    }
}
