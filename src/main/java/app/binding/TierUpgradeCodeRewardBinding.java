/*
 * Holds typed references to the views of the fragment_tier_upgrade layout and declares the two
 * variables, a CodeInputViewModel and a MembershipContract, that concrete subclasses bind into
 * those views. Callers get an instance through inflate, which hands layout inflation and binding
 * creation to the data binding library. They then supply the variables through the two abstract
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvolia.health.app.tier.detail.component.TierUpgradeCodeRewardComponent;

import app.membership.tier.CodeInputViewModel;
import app.membership.tier.MembershipContract;

public abstract class TierUpgradeCodeRewardBinding extends ViewDataBinding {

    public static final int DEFAULT_VIEW_ID;

    public final EditText codeEditText;

    public final TierUpgradeCodeRewardComponent firstRewardView;
    public final TextView footerView;
    public final TextView hintView;
    public final TierUpgradeCodeRewardComponent secondRewardView;
    public final LinearLayout rewardContainer;
    public final TextView titleView;
    /**
     * The constructor leaves both variables null. They hold a value only after one is stored
     * through an implementation of the setters below.
     */
    public CodeInputViewModel viewModel;
    public MembershipContract presenter;

    /**
     * Receives each view the binding library resolved from the layout, in a fixed order, but keeps
     * only seven of them as public fields. The int is passed to the base class as the count of
     * observed local fields.
     */
    public TierUpgradeCodeRewardBinding(Object obj, View view, int i,
            View view2, View view3, EditText codeEditText,
            TierUpgradeCodeRewardComponent firstRewardView, ImageView imageView,
            TierUpgradeCodeRewardComponent secondRewardView, View view6,
            TextView textView,
            TextView textView2, LinearLayout rewardContainer, View view7, View view8,
            TextView titleView, TextView textView3,
            TextView hintView, TextView textView5, TextView footerView, TextView textView6) {
        super(obj, view, i);
        this.codeEditText = codeEditText;
        this.firstRewardView = firstRewardView;
        this.secondRewardView = secondRewardView;
        this.rewardContainer = rewardContainer;
        this.titleView = titleView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    public abstract void setPresenter(MembershipContract presenter);

    public abstract void setViewModel(CodeInputViewModel codeInputViewModel);

    static {
        DEFAULT_VIEW_ID = 0;
    }

    /**
     * Inflates fragment_tier_upgrade under root, attaching it only when attachToRoot is true, and
     * returns the binding the library creates for it. The null last argument selects the default
     * binding component.
     */
    @NonNull
    public static TierUpgradeCodeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TierUpgradeCodeRewardBinding>inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_tier_upgrade, root, attachToRoot, null);
    }
}
