/*
 * Defers a scroll of the date picker to a given position: kind 0 scrolls the year to value, and
 * any other kind scrolls the month.
 */
package app.datepicker;

import com.zalvolia.health.app.home.mine.profile.date.DatePickerComponent;

public final class DatePickerRunnable implements Runnable {

    public final int kind;
    public final DatePickerComponent picker;
    public final int value;

    public DatePickerRunnable(DatePickerComponent picker, int value, int kind) {
        this.kind = kind;
        this.picker = picker;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                picker.scrollYearTo(value);
                break;
            default:
                picker.scrollMonthTo(value);
                break;
        }
    }
}
