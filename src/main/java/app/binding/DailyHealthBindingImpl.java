/*
 * Binds a daily health dashboard layout, made of six data cards and a status title, to two view
 * models. Setters and LiveData change callbacks record pending work as bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits and pushes only the affected
 * values into the views. Values come from twelve LiveData getters on the summary model, each
 * observed under its own local field index from 0 to 11. Card clicks go through five ClickListener
 * instances that call back into onClick, which hands the clicked view to the daily model. Fixed
 * titles, units, icons and click listeners are applied only on the full pass that invalidateAll
 * requests.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import click.ViewClickBinder;
import callback.ClickListener;
import app.health.dashboard.HealthDataViewModel;
import app.health.dashboard.HealthView;
import app.bmi.BmiUnitFormatter;

import com.zalvolia.health.app.heath.daily.DataCardComponent;
import com.zalvolia.health.app.heath.daily.HeathDailyComponent;
import com.hangseng.gbawellness.R;

/**
 * DailyBinding 实现类。
 */
public class DailyHealthBindingImpl extends DailyBinding  implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding expression to their slot in the array filled by
     * mapBindings. The top bar lands at index 8, after the bound views at 0 to 7.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(R.id.top_bar, 8);
    }
    /**
     * Bit layout: 0x1 to 0x800 mark LiveData local fields 0 to 11, 0x1000 marks the summary model,
     * 0x2000 the daily model and 0x4000 a full rebind. All reads and writes happen under
     * synchronized(this). The starting value of -1 sets every bit, so hasPendingBindings reports
     * true until the constructor's invalidateAll replaces it with 0x4000.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener bmiClickListener;
    /**
     * Each listener is a ClickListener carrying a source id that comes back as sourceId in
     * onClick: step is 1, sports 2, bmi 3, height 4 and weight 5.
     */
    @NonNull
    public final android.view.View.OnClickListener stepClickListener;
    @NonNull
    public final android.view.View.OnClickListener weightClickListener;
    @NonNull
    public final android.view.View.OnClickListener heightClickListener;
    @NonNull
    public final android.view.View.OnClickListener sportsClickListener;

    /**
     * Inflation entry point: mapBindings walks the root and fills a nine-slot array, which the
     * private constructor then casts into the typed view fields.
     */
    public DailyHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_INDEXES));
    }
    private DailyHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData local fields this binding observes, matching indices 0 to
        // 11 in onFieldChange and updateLiveDataRegistration. Slot 0 is cast to
        // HeathDailyComponent, slot 1 to TextView, slots 2 to 7 to DataCardComponent and slot 8 to
        // View, so the layout must put matching view types there or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 12
            , (DataCardComponent) bindings[4]
            , (DataCardComponent) bindings[7]
            , (DataCardComponent) bindings[5]
            , (DataCardComponent) bindings[3]
            , (DataCardComponent) bindings[2]
            , (DataCardComponent) bindings[6]
            , (HeathDailyComponent) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[8]
            );
        // mapBindings reads view tags to place views into the array; once it has run, the tags are
        // reset to null.
        this.stepsCard.setTag(null);
        this.heartRateCard.setTag(null);
        this.sleepCard.setTag(null);
        this.waterCard.setTag(null);
        this.weightCard.setTag(null);
        this.bloodPressureCard.setTag(null);
        this.dailyView.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding under the library's dataBinding tag lets
        // DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        bmiClickListener = new ClickListener(this, 3);
        // The listeners are built with this binding as handler before invalidateAll runs, so they
        // already exist when the full pass attaches them to the cards.
        stepClickListener = new ClickListener(this, 1);
        weightClickListener = new ClickListener(this, 5);
        heightClickListener = new ClickListener(this, 4);
        sportsClickListener = new ClickListener(this, 2);
        // Sets the full-rebind bit 0x4000 and schedules the first executeBindings. That pass
        // applies the static card setup and, because 0x4000 is in every value mask, reads all
        // twelve LiveData.
        invalidateAll();
    }

    /**
     * Unlike the summary model, this model feeds no view value. A null argument makes later card
     * clicks do nothing.
     */
    @Override
    public void setDailyViewModel(@Nullable HealthView dailyViewModel) {
        this.dailyViewModel = dailyViewModel;
        synchronized(this) {
            // 0x2000 lies outside every mask tested in g(), so this changes no view. onClick
            // reads the field at click time, so the new model serves the next click.
            mDirtyFlags |= 0x2000L;
        }
        // 22 is the variable id that setVariable routes here, so observers of that property are
        // told about the change.
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Bit 0x1000 is part of every per-value mask, so the next executeBindings fetches all twelve
     * LiveData from the new model and moves the observer registrations onto them. For example,
     * 0x1000 & 0x5400 is nonzero, so the status text is reread. The static card setup under 0x4000
     * is not repeated.
     */
    @Override
    public void setSummaryViewModel(@Nullable HealthDataViewModel summaryViewModel) {
        this.summaryViewModel = summaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    /**
     * All five source ids take the same path: the clicked card view is passed to the daily model's
     * onClick, which must tell the cards apart from that view. When no daily model is set, the
     * click is dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                HealthView dailyViewModel = this.dailyViewModel;
                if (dailyViewModel != null) {
                    dailyViewModel.onClick(callbackArg);
                }
                break;
            }
            case 2: {
                HealthView dailyViewModel = this.dailyViewModel;
                if (dailyViewModel != null) {
                    dailyViewModel.onClick(callbackArg);
                }
                break;
            }
            case 3: {
                HealthView dailyViewModel = this.dailyViewModel;
                if (dailyViewModel != null) {
                    dailyViewModel.onClick(callbackArg);
                }
                break;
            }
            case 4: {
                HealthView dailyViewModel = this.dailyViewModel;
                if (dailyViewModel != null) {
                    dailyViewModel.onClick(callbackArg);
                }
                break;
            }
            case 5: {
                HealthView dailyViewModel = this.dailyViewModel;
                if (dailyViewModel != null) {
                    dailyViewModel.onClick(callbackArg);
                }
                break;
            }
        }
    }

    /**
     * Executes pending binding, the UI should be up-to-date after the function is called.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock. Any change that arrives during this
        // pass then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if the setter runs
        // meanwhile. When it is null, every LiveData below stays null.
        HealthDataViewModel summaryViewModel = this.summaryViewModel;
        java.lang.String summaryViewModelSleepValue = null;
        int summaryViewModelIsBmiVisibleViewVISIBLEViewGONE = 0;
        java.lang.String summaryViewModelStepCountValue = null;
        java.lang.String summaryViewModelBodyFatValue = null;
        java.lang.String summaryViewModelBmiValue = null;
        java.lang.String summaryViewModelDailyStepValue = null;
        java.lang.String summaryViewModelHeartRateValue = null;
        java.lang.String summaryViewModelWaistValue = null;
        java.lang.String summaryViewModelHeightValue = null;
        boolean summaryViewModelIsLoadingBoolean = false;
        int summaryViewModelIsStepVisibleViewVISIBLEViewGONE = 0;
        java.lang.String summaryViewModelStatusTextValue = null;
        int summaryViewModelStatusTextEmptyViewGONEViewVISIBLE = 0;
        LiveData summaryViewModelIsBmiVisible = null;
        LiveData summaryViewModelStepCountValue1 = null;
        LiveData summaryViewModelBodyFatValue1 = null;
        LiveData summaryViewModelBmiValue1 = null;
        LiveData summaryViewModelDailyStepValue1 = null;
        LiveData summaryViewModelHeartRateValue1 = null;
        LiveData summaryViewModelWaistValue1 = null;
        LiveData summaryViewModelHeightValue1 = null;
        LiveData summaryViewModelIsLoading = null;
        LiveData summaryViewModelIsStepVisible = null;
        LiveData summaryViewModelStatusText = null;
        LiveData summaryViewModelSleepValue1 = null;

        // Each block below runs when its own field bit, 0x1000 or 0x4000 is set. For example, a
        // change on field 3 sets 0x8, so only the 0x5008 block (the BMI value) is recomputed.
        if ((dirtyFlags & 0x5fffL) != 0) {

            if ((dirtyFlags & 0x5001L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelIsBmiVisible = summaryViewModel.isBmiVisible();
                }
                // Registers an observer on this LiveData as local field 0, replacing any earlier
                // one. A null argument drops the registration, so a detached model stops driving
                // this binding.
                updateLiveDataRegistration(0, summaryViewModelIsBmiVisible);
                // safeUnbox turns a null LiveData or a null value into false, so the visibility
                // derived here is GONE until the model reports true.
                boolean summaryViewModelIsBmiVisibleBoolean = ViewDataBinding.safeUnbox(summaryViewModelIsBmiVisible != null ? (Boolean) summaryViewModelIsBmiVisible.getValue() : null);
                if((dirtyFlags & 0x5001L) != 0) {
                    if(summaryViewModelIsBmiVisibleBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                summaryViewModelIsBmiVisibleViewVISIBLEViewGONE = summaryViewModelIsBmiVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0x5002L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelStepCountValue1 = summaryViewModel.getStepCountValue();
                }
                updateLiveDataRegistration(1, summaryViewModelStepCountValue1);
                if (summaryViewModelStepCountValue1 != null) {
                    // The cast requires the LiveData to hold a String or null; any other type
                    // throws ClassCastException here. A missing model or value leaves the text
                    // null.
                    summaryViewModelStepCountValue = (java.lang.String) summaryViewModelStepCountValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5004L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelBodyFatValue1 = summaryViewModel.getBodyFatValue();
                }
                updateLiveDataRegistration(2, summaryViewModelBodyFatValue1);
                if (summaryViewModelBodyFatValue1 != null) {
                    summaryViewModelBodyFatValue = (java.lang.String) summaryViewModelBodyFatValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5008L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelBmiValue1 = summaryViewModel.getBmiValue();
                }
                updateLiveDataRegistration(3, summaryViewModelBmiValue1);
                if (summaryViewModelBmiValue1 != null) {
                    summaryViewModelBmiValue = (java.lang.String) summaryViewModelBmiValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5010L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelDailyStepValue1 = summaryViewModel.getDailyStepValue();
                }
                updateLiveDataRegistration(4, summaryViewModelDailyStepValue1);
                if (summaryViewModelDailyStepValue1 != null) {
                    summaryViewModelDailyStepValue = (java.lang.String) summaryViewModelDailyStepValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5020L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelHeartRateValue1 = summaryViewModel.getHeartRateValue();
                }
                updateLiveDataRegistration(5, summaryViewModelHeartRateValue1);
                if (summaryViewModelHeartRateValue1 != null) {
                    summaryViewModelHeartRateValue = (java.lang.String) summaryViewModelHeartRateValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5040L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelWaistValue1 = summaryViewModel.getWaistValue();
                }
                updateLiveDataRegistration(6, summaryViewModelWaistValue1);
                if (summaryViewModelWaistValue1 != null) {
                    summaryViewModelWaistValue = (java.lang.String) summaryViewModelWaistValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5080L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelHeightValue1 = summaryViewModel.getHeightValue();
                }
                updateLiveDataRegistration(7, summaryViewModelHeightValue1);
                if (summaryViewModelHeightValue1 != null) {
                    summaryViewModelHeightValue = (java.lang.String) summaryViewModelHeightValue1.getValue();
                }
            }

            if ((dirtyFlags & 0x5100L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelIsLoading = summaryViewModel.isLoading();
                }
                updateLiveDataRegistration(8, summaryViewModelIsLoading);
                // A null LiveData or a null value yields false.
                summaryViewModelIsLoadingBoolean = ViewDataBinding.safeUnbox(summaryViewModelIsLoading != null ? (Boolean) summaryViewModelIsLoading.getValue() : null);
            }

            if ((dirtyFlags & 0x5200L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelIsStepVisible = summaryViewModel.isStepVisible();
                }
                updateLiveDataRegistration(9, summaryViewModelIsStepVisible);
                // As with the BMI flag, an absent model or value counts as false, giving GONE.
                boolean summaryViewModelIsStepVisibleBoolean = ViewDataBinding.safeUnbox(summaryViewModelIsStepVisible != null ? (Boolean) summaryViewModelIsStepVisible.getValue() : null);
                if((dirtyFlags & 0x5200L) != 0) {
                    if(summaryViewModelIsStepVisibleBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                summaryViewModelIsStepVisibleViewVISIBLEViewGONE = summaryViewModelIsStepVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0x5400L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelStatusText = summaryViewModel.getStatusText();
                }
                updateLiveDataRegistration(10, summaryViewModelStatusText);
                if (summaryViewModelStatusText != null) {
                    summaryViewModelStatusTextValue = (java.lang.String) summaryViewModelStatusText.getValue();
                }
                // TextUtils.isEmpty treats null and "" alike. A missing model, a null value or an
                // empty string hides the title, and any non-empty text shows it.
                boolean summaryViewModelStatusTextEmpty = TextUtils.isEmpty(summaryViewModelStatusTextValue);
                if((dirtyFlags & 0x5400L) != 0) {
                    if(summaryViewModelStatusTextEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                summaryViewModelStatusTextEmptyViewGONEViewVISIBLE = summaryViewModelStatusTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            if ((dirtyFlags & 0x5800L) != 0) {
                if (summaryViewModel != null) {
                    summaryViewModelSleepValue1 = summaryViewModel.getSleepValue();
                }
                updateLiveDataRegistration(11, summaryViewModelSleepValue1);
                if (summaryViewModelSleepValue1 != null) {
                    summaryViewModelSleepValue = (java.lang.String) summaryViewModelSleepValue1.getValue();
                }
            }
        }
        // Runs only on a full rebind (construction or invalidateAll), so titles, units, icons and
        // click listeners are set once and are not redone when a view model changes. The content
        // each field receives differs from its name: stepsCard gets the BMI title, icon and bmi
        // listener; sleepCard the height set; waterCard the sports set; weightCard the step set;
        // and bloodPressureCard the weight set.
        if ((dirtyFlags & 0x4000L) != 0) {
            ViewClickBinder.setOnClick(this.stepsCard, bmiClickListener);
            // The BMI unit text is built from the root's context by BmiUnitFormatter rather than
            // read from a single string resource.
            this.stepsCard.setData1Unit(BmiUnitFormatter.buildBmiUnitText(getRoot().getContext()));
            this.stepsCard.setTitle(this.stepsCard.getResources().getString(R.string.body_mass_index));
            this.stepsCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.stepsCard.getContext(), R.drawable.icon_heath_data_bmi));
            this.heartRateCard.setData1Unit(this.heartRateCard.getResources().getString(R.string.heart_rate_unit));
            this.heartRateCard.setData1Desc(this.heartRateCard.getResources().getString(R.string.average_heart_rate));
            this.heartRateCard.setTitle(this.heartRateCard.getResources().getString(R.string.heart_rate));
            this.heartRateCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.heartRateCard.getContext(), R.drawable.icon_heath_data_heart_rate));
            // heartRateCard is given no click listener in this block, and its arrow is turned off.
            this.heartRateCard.setArrowVisibility(false);
            ViewClickBinder.setOnClick(this.sleepCard, heightClickListener);
            this.sleepCard.setData1Unit(this.sleepCard.getResources().getString(R.string.height_unit));
            this.sleepCard.setTitle(this.sleepCard.getResources().getString(R.string.height));
            this.sleepCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.sleepCard.getContext(), R.drawable.icon_heath_data_height));
            ViewClickBinder.setOnClick(this.waterCard, sportsClickListener);
            this.waterCard.setData1Desc(this.waterCard.getResources().getString(R.string.sports_duration_total));
            this.waterCard.setData1Unit(this.waterCard.getResources().getString(R.string.minute));
            this.waterCard.setData2Desc(this.waterCard.getResources().getString(R.string.consume));
            this.waterCard.setData2Unit(this.waterCard.getResources().getString(R.string.calorie_unit));
            this.waterCard.setData3Unit(this.waterCard.getResources().getString(R.string.unit_km));
            this.waterCard.setData3Desc(this.waterCard.getResources().getString(R.string.distance));
            this.waterCard.setTitle(this.waterCard.getResources().getString(R.string.sports_data));
            this.waterCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.waterCard.getContext(), R.drawable.icon_heath_data_sport));
            ViewClickBinder.setOnClick(this.weightCard, stepClickListener);
            this.weightCard.setData1Desc(this.weightCard.getResources().getString(R.string.step_total));
            this.weightCard.setData1Unit(this.weightCard.getResources().getString(R.string.step_unit));
            this.weightCard.setTitle(this.weightCard.getResources().getString(R.string.step_data));
            this.weightCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.weightCard.getContext(), R.drawable.icon_heath_data_walking));
            ViewClickBinder.setOnClick(this.bloodPressureCard, weightClickListener);
            this.bloodPressureCard.setData1Unit(this.bloodPressureCard.getResources().getString(R.string.weight_unit));
            this.bloodPressureCard.setTitle(this.bloodPressureCard.getResources().getString(R.string.weight));
            this.bloodPressureCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bloodPressureCard.getContext(), R.drawable.icon_heath_data_weight));
        }
        // Each value push checks the same mask that computed its local, so a local is pushed only
        // on a pass that just assigned it. Targets: step count goes to stepsCard, sleep to
        // heartRateCard, daily steps to sleepCard, BMI, body fat and waist to waterCard's three
        // data slots, height to weightCard and heart rate to bloodPressureCard.
        if ((dirtyFlags & 0x5002L) != 0) {
            this.stepsCard.setData1Data(summaryViewModelStepCountValue);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            this.heartRateCard.setData1Data(summaryViewModelSleepValue);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            // isStepVisible shows or hides the whole heartRateCard.
            this.heartRateCard.setVisibility(summaryViewModelIsStepVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            this.sleepCard.setData1Data(summaryViewModelDailyStepValue);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            // The same BMI string is passed both to setHideRightArrow and as data 1.
            this.waterCard.setHideRightArrow(summaryViewModelBmiValue);
            this.waterCard.setData1Data(summaryViewModelBmiValue);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            this.waterCard.setData2Data(summaryViewModelBodyFatValue);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            this.waterCard.setData3Data(summaryViewModelWaistValue);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            // isLoading drives waterCard's data-1 visibility, and is false when absent.
            this.waterCard.setData1Visibility(summaryViewModelIsLoadingBoolean);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            // isBmiVisible shows or hides the whole waterCard.
            this.waterCard.setVisibility(summaryViewModelIsBmiVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            this.weightCard.setData1Data(summaryViewModelHeightValue);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            this.bloodPressureCard.setData1Data(summaryViewModelHeartRateValue);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            // The title text and its visibility come from one read, so an empty status both clears
            // and hides the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryViewModelStatusTextValue);
            this.titleText.setVisibility(summaryViewModelStatusTextEmptyViewGONEViewVISIBLE);
        }
    }

    /**
     * Evaluates whether there is any pending binding.
     * @return <code>true</code> if any dirty flag is set, <code>false</code> otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits that no block of executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Invalidates all binding expressions and schedules to rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending bits. 0x4000 already selects every block
            // of executeBindings, so no value is skipped.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Marks the matching binding dirty when an observed LiveData field changes.
     *
     * @param localFieldId index of the observed field
     * @param object       the observed LiveData
     * @param fieldId      the changed property id; only 0 is handled
     * @return <code>true</code> if the change was recorded, <code>false</code> otherwise
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match updateLiveDataRegistration: id n sets bit 1 << n. For example, id
        // 10 (status text) sets 0x400, and the next pass reruns the 0x5400 block. Only fieldId 0,
        // the whole-value change that LiveData reports, is recorded. Returning true lets the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Ids outside 0 to 11 are not recorded.
        return false;
    }

    /**
     * Generic variable entry used by the data-binding runtime. Ids 22 and 23 go to the two typed
     * setters, and their casts throw ClassCastException for a value of another type. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setDailyViewModel((HealthView) variable);
            return true;
        }
        if (23 == variableId) {
            setSummaryViewModel((HealthDataViewModel) variable);
            return true;
        }
        return false;
    }
}
