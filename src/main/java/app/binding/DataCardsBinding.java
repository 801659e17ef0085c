/*
 * Declares the binding base for a layout of four TitleTipsBindingBase cards and a top-bar
 * TextView, with two bindable variables whose setters subclasses supply.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.settings.LogoutView;
import app.settings.SettingsTitleViewModel;

public abstract class DataCardsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TitleTipsBindingBase bmiCard;
    @NonNull
    public final TitleTipsBindingBase heartRateCard;
    @NonNull
    public final TitleTipsBindingBase heightCard;
    @NonNull
    public final TitleTipsBindingBase sportsCard;
    @NonNull
    public final TextView topBarText;
    public LogoutView profileModel;
    public SettingsTitleViewModel weightListener;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each card argument goes to the field named after the parameter before it:
     * deferredLifecycleHelper goes to bmiCard, bmiCard to heartRateCard, heartRateCard to
     * heightCard, heightCard to sportsCard, and the sportsCard TextView to topBarText. Callers
     * must pass views in this positional order.
     */
    public DataCardsBinding(Object microModuleRuntime, View host, int actionBindingDefinitionLength, TitleTipsBindingBase deferredLifecycleHelper, TitleTipsBindingBase bmiCard, TitleTipsBindingBase heartRateCard, TitleTipsBindingBase heightCard, TextView sportsCard) {
        super(microModuleRuntime, host, actionBindingDefinitionLength);
        this.bmiCard = deferredLifecycleHelper;
        this.heartRateCard = bmiCard;
        this.heightCard = heartRateCard;
        this.sportsCard = heightCard;
        this.topBarText = sportsCard;
    }

    public abstract void setProfileModel(@Nullable LogoutView logoutView);

    public abstract void setWeightListener(@Nullable SettingsTitleViewModel settingsTitleViewModel);
}
