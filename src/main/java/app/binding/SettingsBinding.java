/*
 * Binds a settings screen to a SettingsTitleViewModel and a LogoutView; the screen has four
 * included item_settings rows and a top bar text. The rows are child bindings: setLifecycleOwner,
 * invalidateAll, hasPendingBindings and executeBindings all forward to them, so this binding and
 * its rows rebind together. One LiveData from the view model supplies the tips text of heightCard.
 * Row titles and click listeners are set only on a full invalidation. Each of the five clickable
 * views has its own ClickListener, and every click is passed to the profile model together with
 * the clicked view.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hangseng.gbawellness.R;

import app.settings.LogoutView;
import app.settings.SettingsTitleViewModel;
import callback.ClickListener;
import app.bridge.NativeUtils;
import click.ViewClickBinder;

public class SettingsBinding extends DataCardsBinding implements ClickListener.ClickHandler {
    /**
     * Include table for the 7 slots that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(7);

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x80.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener accountClickListener;
    public final View.OnClickListener dmClickListener;
    public final View.OnClickListener messageClickListener;
    public final View.OnClickListener advertiseClickListener;
    public final View.OnClickListener languageClickListener;

    static {
        String[] incs = new String[4];
        // One tag is shared by all four included rows.
        String tag = NativeUtils.get(32);
        incs[0] = tag;
        incs[1] = tag;
        incs[2] = tag;
        incs[3] = tag;
        // Slot 1 is the container that holds the includes. Index i of each array describes one
        // include, so slots 3, 4, 5 and 6 each receive an item_settings binding.
        INCLUDED_LAYOUTS.setIncludes(1, incs, new int[]{3, 4, 5, 6}, new int[]{R.layout.item_settings, R.layout.item_settings, R.layout.item_settings, R.layout.item_settings});
    }

    public SettingsBinding(DataBindingComponent dataBinding, View view) {
        this(dataBinding, view, ViewDataBinding.mapBindings(dataBinding, view, 7, INCLUDED_LAYOUTS, null));
    }

    private SettingsBinding(DataBindingComponent dataBinding, View view, Object[] bindings) {
        // The 5 is the count of local observable fields, matching ids 0 to 4 in onFieldChange.
        super(dataBinding, view, 5, (TitleTipsBindingBase) bindings[6], (TitleTipsBindingBase) bindings[5],
                (TitleTipsBindingBase) bindings[3], (TitleTipsBindingBase) bindings[4], (TextView) bindings[2]);
        // Registers each included row binding as a child of this binding.
        setContainedBinding(bmiCard);
        setContainedBinding(heartRateCard);
        setContainedBinding(heightCard);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(sportsCard);
        topBarText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // listeners
        accountClickListener = new ClickListener(this, 4);
        dmClickListener = new ClickListener(this, 5);
        messageClickListener = new ClickListener(this, 2);
        advertiseClickListener = new ClickListener(this, 3);
        // Ids 1 to 5 are the cases in onClick; every case makes the same profileModel call, so
        // only the clicked view tells the rows apart.
        languageClickListener = new ClickListener(this, 1);
        // Besides setting 0x80, invalidateAll also invalidates all four rows.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Each row gets the same owner, so LiveData observers inside a row follow this screen's
        // lifecycle.
        heightCard.setLifecycleOwner(lifecycleOwner);
        sportsCard.setLifecycleOwner(lifecycleOwner);
        heartRateCard.setLifecycleOwner(lifecycleOwner);
        bmiCard.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void setProfileModel(LogoutView logoutView) {
        this.profileModel = logoutView;

        synchronized (this) {
            // No branch in executeBindings tests 0x40; onClick reads profileModel when a click
            // happens.
            dirtyFlags |= 0x40L;
        }
        // Notifies observers with 22, the variable id that setVariable maps to setProfileModel.
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setWeightListener(SettingsTitleViewModel settingsTitleViewModel) {
        this.weightListener = settingsTitleViewModel;

        synchronized (this) {
            // 0x20 is part of the 0xa2 mask, so a new view model makes executeBindings re-register
            // and re-read its title state.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void onClick(int which, View view) {
        boolean flag;
        LogoutView logoutView;

        switch (which) {
            case 1:
                logoutView = profileModel;
                flag = (logoutView != null ? true : false);
                if (flag)
                    logoutView.onClick(view);
                break;
            case 2:
                logoutView = profileModel;
                flag = (logoutView != null ? true : false);
                if (flag)
                    logoutView.onClick(view);
                break;
            case 3:
                logoutView = profileModel;
                flag = (logoutView != null ? true : false);
                if (flag)
                    logoutView.onClick(view);
                break;
            case 4:
                logoutView = profileModel;
                flag = (logoutView != null ? true : false);
                if (flag)
                    logoutView.onClick(view);
                break;
            case 5:
                logoutView = profileModel;
                flag = (logoutView != null ? true : false);
                if (flag)
                    logoutView.onClick(view);
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Temp Objects
        LiveData tempLiveData;
        String tempString = null;

        SettingsTitleViewModel settingsTitleViewModel = weightListener;
        // 0xa2 combines 0x80 for a full invalidation, 0x20 for a new view model and 2 for a
        // title-state change.
        if ((dirty & 0xa2L) != 0L) {
            tempLiveData = (settingsTitleViewModel != null) ? settingsTitleViewModel.getTitleState() : null;
            // Registers getTitleState as local field 1, so its later changes reach
            // onChangeWeightListenerTitleState. A null view model drops the registration and
            // leaves tempString null.
            updateLiveDataRegistration(1, tempLiveData);
            if (tempLiveData != null) tempString = (String) tempLiveData.getValue();
        }

        // All Buttons
        if ((dirty & 0x80L) != 0L) {
            ViewClickBinder.setOnClick(bmiCard.getRoot(), accountClickListener);
            // Titles are read through this binding's root view resources each time this block
            // runs.
            bmiCard.setTitle(getRoot().getResources().getString(R.string.settings_account));

            ViewClickBinder.setOnClick(heartRateCard.getRoot(), advertiseClickListener);
            heartRateCard.setTitle(getRoot().getResources().getString(R.string.settings_advertise_dm));

            ViewClickBinder.setOnClick(heightCard.getRoot(), languageClickListener);
            heightCard.setTitle(getRoot().getResources().getString(R.string.setting_language));

            ViewClickBinder.setOnClick(sportsCard.getRoot(), messageClickListener);
            sportsCard.setTitle(getRoot().getResources().getString(R.string.settings_message));

            // The top bar text gets its own listener, id 5.
            ViewClickBinder.setOnClick(topBarText, dmClickListener);
        }
        if ((dirty & 0xa2L) != 0L) {
            // A null is passed as the tips when the view model or its value is missing.
            heightCard.setTips(tempString);
        }

        // The rows execute after their titles and tips are set, so pending row changes are applied
        // in this same pass.
        executeBindingsOn(heightCard);
        executeBindingsOn(sportsCard);
        executeBindingsOn(heartRateCard);
        executeBindingsOn(bmiCard);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or any of the four rows has unbound changes.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (heightCard.hasPendingBindings()) {
            return true;
        }
        if (sportsCard.hasPendingBindings()) {
            return true;
        }
        if (heartRateCard.hasPendingBindings()) {
            return true;
        }
        return bmiCard.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x80, which both masks in executeBindings test, so a full pass follows.
            dirtyFlags = 0x80L;
        }
        // Each row is invalidated as well, so its own bindings run again along with this
        // binding's.
        heightCard.invalidateAll();
        sportsCard.invalidateAll();
        heartRateCard.invalidateAll();
        bmiCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 to 4 correspond to the handler names below; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeSettingsLanguageCard((TitleTipsBindingBase) object, fieldId);
            }
            case 1: {
                return onChangeWeightListenerTitleState((MutableLiveData<Object>) object, fieldId);
            }
            case 2: {
                return onChangeSettingsMessageCard((TitleTipsBindingBase) object, fieldId);
            }
            case 3: {
                return onChangeSettingsAdvertiseCard((TitleTipsBindingBase) object, fieldId);
            }
            case 4: {
                return onChangeSettingsAccountCard((TitleTipsBindingBase) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSettingsAccountCard(TitleTipsBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Row changes only set a bit here. Each row refreshes its own content through
                // executeBindingsOn during executeBindings.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsAdvertiseCard(TitleTipsBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsMessageCard(TitleTipsBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsLanguageCard(TitleTipsBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeightListenerTitleState(MutableLiveData<Object> object, int fieldId) {
        // fieldId 0 is the change the library reports for the LiveData value. Setting bit 2 makes
        // the next pass re-read the title state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 22 and 23 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (22 == variableId) {
            setProfileModel((LogoutView) variable);
            return true;
        }
        if (23 == variableId) {
            setWeightListener((SettingsTitleViewModel) variable);
            return true;
        }
        return false;
    }
}
