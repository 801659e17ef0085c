/*
 * Handles two kinds of clicks on the card information screen, chosen by type. Type 0 reads the
 * month and year text views and turns them into a timestamp through the activity's date format. It
 * then opens a DatePickerSelectDialogFragment with that time, passing an ExpiryDateUpdater built
 * on the same activity. Any other type checks the activity's input. When both month and year have
 * text, it triggers the submit button's click; otherwise it shows a toast.
 */
package app.card;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvolia.health.R;
import com.zalvolia.health.app.card.benefits.CardInformationInputActivity;
import com.zalvolia.health.app.card.benefits.fragments.DatePickerSelectDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.ui.Toaster;

import java.text.ParseException;

/**
 * 时间选择监听器
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final CardInformationInputActivity activity;

    /**
     * type selects the branch in onClick: 0 opens the picker, and every other value runs the
     * submit path.
     */
    public DatePickerClickListener(CardInformationInputActivity cardInformationInputActivity, int type) {
        this.type = type;
        activity =  cardInformationInputActivity;
    }

    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                final CardInformationInputActivity activity = this.activity;

                long time;
                // Both parts are trimmed and joined with a slash, so two empty fields give exactly
                // "/".
                String date = String.valueOf(StringsKt.trim(((AppCompatTextView) activity.findCachedViewById(R.id.txt_month)).getText())) + "/" + StringsKt.trim(((AppCompatTextView) activity.findCachedViewById(R.id.txt_year)).getText());
                if ("/".equals(date)){
                    // With no month or year set yet, the picker starts at the current time.
                    time = System.currentTimeMillis();
                }else {
                    try {
                        // A half-filled pair, such as a month with an empty year, is not "/" and
                        // so reaches the parser; a ParseException is rethrown unchecked through
                        // sneakyThrow.
                        time = activity.getDateFormat().parse(date).getTime();
                    }catch (ParseException ex){
                        throw sneakyThrow(ex);
                    }
                }
                // The picker takes seconds, and dividing milliseconds by 1000 truncates, so 2500
                // ms becomes 2.
                new DatePickerSelectDialogFragment(time / 1000, (Function1) new ExpiryDateUpdater(activity)).show(activity.getSupportFragmentManager(), (String) null);
                return;
            default:
                final CardInformationInputActivity activity2 = this.activity;

                // When isInputValid returns false nothing happens, not even the toast.
                if (activity2.isInputValid()) {
                    if (!TextUtils.isEmpty(((AppCompatTextView) activity2.findCachedViewById(R.id.txt_month)).getText()) && !TextUtils.isEmpty(((AppCompatTextView) activity2.findCachedViewById(R.id.txt_year)).getText())) {
                        // The activity's own submit click binds the card with its private view model and card number.
                        activity2.findCachedViewById(R.id.btn_submit).performClick();
                        return;
                    }

                    Toaster.DialogBuilder.makeToast(activity2, "请选择时间", 0, Toaster.centerToastStyle).show();
                }
                return;
        }

    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
