/*
 * Holds the views of a daily health layout for data binding. The constructor hands object, root
 * and local field count to ViewDataBinding, then keeps the six data cards, the daily component and
 * the title text as final fields that callers reach directly. Two bindable view-model fields are
 * exposed, and a concrete subclass must supply the setters that assign them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.health.dashboard.HealthDataViewModel;
import app.health.dashboard.HealthView;
import com.zalvolia.health.app.heath.daily.DataCardComponent;
import com.zalvolia.health.app.heath.daily.HeathDailyComponent;

public abstract class DailyBinding extends ViewDataBinding {



    @Bindable
    public HealthDataViewModel summaryViewModel;

    @Bindable
    public HealthView dailyViewModel;

    public final DataCardComponent stepsCard;

    public final DataCardComponent heartRateCard;

    public final DataCardComponent sleepCard;

    public final DataCardComponent waterCard;

    public final DataCardComponent weightCard;

    public final DataCardComponent bloodPressureCard;

    public final HeathDailyComponent dailyView;

    public final TextView titleText;


    /**
     * The card arguments match the card fields one for one. The final fields are assigned only
     * here, so the set of views is fixed for the binding's lifetime.
     */
    public DailyBinding(
            Object object
            , View root
            , int localFieldCount
            , DataCardComponent stepsCard
            , DataCardComponent heartRateCard
            , DataCardComponent sleepCard
            , DataCardComponent waterCard
            , DataCardComponent weightCard
            , DataCardComponent bloodPressureCard
            , HeathDailyComponent dailyView
            , TextView titleText
            , View divider
    ) {

        super(object, root, localFieldCount);

        this.stepsCard = stepsCard;
        this.heartRateCard = heartRateCard;
        this.sleepCard = sleepCard;
        this.waterCard = waterCard;
        this.weightCard = weightCard;
        this.bloodPressureCard = bloodPressureCard;
        this.dailyView = dailyView;
        this.titleText = titleText;
    }

    /**
     * A concrete binding decides how a new model, or null, is applied to the views.
     */
    public abstract void setDailyViewModel(@Nullable HealthView dailyViewModel);

    public abstract void setSummaryViewModel(@Nullable HealthDataViewModel summaryViewModel);

}
