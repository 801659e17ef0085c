/*
 * Declares the abstract binding for a tier-strategy screen: it holds the tier icon, badge, title,
 * label, divider and description views, two RecyclerViews and two included card bindings, declares
 * the view-model and event-handler variables that the abstract setters assign, and offers a static
 * inflate for the screen layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tier.click.Navigator;
import app.tier.click.TierStrategyViewModel;

public abstract class TierStrategyBaseBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Background views, the code title and the divider line are passed but not stored; topCard and
   * bottomCard are bindings of included layouts rather than plain views.
   */
  public TierStrategyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBottom, View bgTop, ImageView ivTierIcon, TextView codeTitle, View dividerLine,
      TextItemBinding topCard, TextItemBinding bottomCard, RecyclerView rvCode, RecyclerView rvRight,
      TextView tvTierTitle, ImageView ivBadge, TextView tvVipLabel, View divider,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTierIcon = ivTierIcon;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.rvCode = rvCode;
    this.rvRight = rvRight;
    this.tvTierTitle = tvTierTitle;
    this.ivBadge = ivBadge;
    this.tvVipLabel = tvVipLabel;
    this.divider = divider;
    this.tvDescription = tvDescription;
  }

  public abstract void setViewModel(@Nullable TierStrategyViewModel viewModel);

  public abstract void setEventHandler(@Nullable Navigator eventHandler);

  public final ImageView ivTierIcon;

  public final TextItemBinding topCard;

  public final TextItemBinding bottomCard;

  public final RecyclerView rvCode;

  public final RecyclerView rvRight;

  public final TextView tvTierTitle;

  public final ImageView ivBadge;

  public final TextView tvVipLabel;

  public final View divider;

  public final TextView tvDescription;

  @Nullable
  public TierStrategyViewModel viewModel;

  @Nullable
  public Navigator eventHandler;

  /**
   * Builds the view tree through inflateInternal with no binding component; attachToRoot decides
   * whether the result is added to root.
   */
  @NonNull
  public static TierStrategyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TierStrategyBaseBinding>inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_tier_strategy, root, attachToRoot, null);
  }
}
