/*
 * Routes a click on the date picker by kind: 0 runs the picker's cancel callback, and any other
 * value confirms the current selection with the clicked view.
 */
package app.datepicker;

import android.view.View;

import com.zalvolia.health.app.home.mine.profile.date.DatePickerComponent;

import app.bridge.NativeUtils;

public final class DatePickerClickListener implements View.OnClickListener {

    public final int kind;
    public final DatePickerComponent picker;

    public DatePickerClickListener(DatePickerComponent picker, int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DatePickerComponent dp = picker;
                int defaultIndex = DatePickerComponent.UNSET;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dp, NativeUtils.a(1635));
                kotlin.jvm.functions.Function0<kotlin.Unit> cb = dp.getOnCancel();
                // The cancel callback is optional; when none is set, the click does nothing.
                if (cb != null) {
                    cb.invoke();
                }
                break;
            }
            default:
                picker.confirmSelection(view);
                break;
        }
    }
}
