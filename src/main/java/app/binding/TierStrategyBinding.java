/*
 * Binds the tier-strategy screen to a TierStrategyViewModel, whose gold LiveData flag picks gold
 * or silver strings and icons and whose integral LiveData count fills an upgrade tip. Setters and
 * LiveData observers OR bits into mDirtyFlags; executeBindings snapshots and clears them,
 * recomputes only the values whose masks hit, writes them into its own views and into the two
 * included TextItemBinding cards, and then runs the cards' pending bindings. Bits 0x1 and 0x8 are
 * gold, 0x2 integral, 0x4 and 0x10 the cards, 0x20 the view model and 0x80 a full invalidation.
 * Invalidation, pending checks and the lifecycle owner are forwarded to both cards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import app.tier.click.Navigator;
import app.tier.click.TierStrategyViewModel;
import app.bridge.Y;

public class TierStrategyBinding extends TierStrategyBaseBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Sixteen slots: 0 is the root ScrollView, 1 the ConstraintLayout, 2 to 6 tagged views, 7 and
    // 8 the included cards, and 9 to 15 the id-only views mapped below.
    sIncludes = new IncludedLayouts(16);
    // both cards inside view 1 are includes of the same layout
    String[] layouts = new String[2];
    // Both entries share one tag string from Y.a(990), and each is paired with slot 7 or 8 and the
    // card layout.
    layouts[1] = layouts[0] = Y.a(990);
    sIncludes.setIncludes(1,
            layouts,
            new int[] {7, 8},
            new int[] {R.layout.view_tier_strategy_top_card,
                R.layout.view_tier_strategy_top_card});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_top, 9);
    sViewsWithIds.put(R.id.bg_bottom, 10);
    sViewsWithIds.put(R.id.rv_right, 11);
    sViewsWithIds.put(R.id.divider_line, 12);
    sViewsWithIds.put(R.id.code_title, 13);
    sViewsWithIds.put(R.id.rv_code, 14);
    sViewsWithIds.put(R.id.tv_what, 15);
  }

  public TierStrategyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  /**
   * Local field count 5 covers the gold and integral LiveData slots 0, 1 and 3 and the card slots
   * 2 and 4 that onFieldChange dispatches on.
   */
  private TierStrategyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[12]
        , (app.binding.TextItemBinding) bindings[7]
        , (app.binding.TextItemBinding) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[15]
        );
    this.ivTierIcon.setTag(null);
    // mark the included card as contained in this binding
    if (this.topCard != null) {
      // Once linked, a rebind requested by the card is passed up to this binding rather than
      // scheduled on its own.
      setContainedBinding(this.topCard);
    }
    ((ScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    if (this.bottomCard != null) {
      setContainedBinding(this.bottomCard);
    }
    this.tvTierTitle.setTag(null);
    this.ivBadge.setTag(null);
    this.tvVipLabel.setTag(null);
    this.divider.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is in every view-model mask executeBindings tests; the cards are invalidated too,
        // so their own passes rewrite everything.
        mDirtyFlags = 0x80L;
    }
    topCard.invalidateAll();
    bottomCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in either card counts as pending work for the whole screen.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (topCard.hasPendingBindings()) {
        return true;
    }
    if (bottomCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setEventHandler(@Nullable Navigator EventHandler) {
    // Only stores the handler: there is no dirty bit, no notifyPropertyChanged and no rebind, and
    // executeBindings reads no event handler.
    this.eventHandler = EventHandler;
  }

  @Override
  public void setViewModel(@Nullable TierStrategyViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x20 is in every view-model mask, so a new view model re-reads both LiveData and rebuilds
      // every derived value.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwards the owner so both cards run on the same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    topCard.setLifecycleOwner(lifecycleOwner);
    bottomCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // viewModel.getGold() is registered twice: slot 0 marks 0x1 (title and divider visibility), slot 3
    // marks 0x8 (card texts, icons and the upgrade tip).
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGold((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelIntegral((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeTopCard((app.binding.TextItemBinding) object, fieldId);
      case 3 :
        return onChangeViewModelGold1((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeBottomCard((app.binding.TextItemBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler acts only on fieldId 0, the whole-object change; other ids return false and
   * schedule nothing.
   */
  private boolean onChangeViewModelGold(androidx.lifecycle.MutableLiveData ViewModelGold, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIntegral(androidx.lifecycle.MutableLiveData ViewModelIntegral, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Card changes mark only 0x4 or 0x10, which no mask in executeBindings includes; the card's own
   * updates run through executeBindingsOn at the end of the pass.
   */
  private boolean onChangeTopCard(app.binding.TextItemBinding TopCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGold1(androidx.lifecycle.MutableLiveData ViewModelGold1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomCard(app.binding.TextItemBinding BottomCard, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TierStrategyViewModel viewModel = this.viewModel;
    int viewModelGoldGiftIcon = 0;
    int viewModelGoldTitleVisibility = 0;
    java.lang.String viewModelGoldQuickBtn = null;
    int viewModelGoldBadgeIcon = 0;
    int viewModelGoldTopCardIcon = 0;
    int viewModelGoldBottomCardIcon = 0;
    java.lang.String viewModelIntegralUpgradeTips = null;
    int viewModelGoldDividerVisibility = 0;
    java.lang.String viewModelGoldQuickDesc = null;
    java.lang.String viewModelGoldGeneralName = null;
    java.lang.Boolean viewModelGold1GetValue = null;
    java.lang.String viewModelGoldVipLabel = null;
    java.lang.String viewModelGoldQuickName = null;

    // 0xab leaves out the card bits 0x4 and 0x10, so a card-only change skips all view-model
    // reads.
    if ((dirtyFlags & 0xabL) != 0) {

        if ((dirtyFlags & 0xa1L) != 0) {
            LiveData viewModelGold = null;
                if (viewModel != null) {
                    // read viewModel.getGold()
                    viewModelGold = viewModel.getGold();
                }
            // Slot 0 tracks gold for the title and divider; with no view model the registration is
            // dropped and gold counts as false.
            updateLiveDataRegistration(0, viewModelGold);

            // Worked case: gold true shows the divider and hides tvTierTitle, while false or null
            // does the reverse.
            boolean viewModelGoldGetValueBoolean = safeUnbox(viewModelGold != null ? (java.lang.Boolean) viewModelGold.getValue() : null);
        if((dirtyFlags & 0xa1L) != 0) {
            if(viewModelGoldGetValueBoolean) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x4000000L;
            }
        }
            // read viewModelGoldGetValueBoolean ? View.VISIBLE : View.GONE
            viewModelGoldDividerVisibility = ((viewModelGoldGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModelGoldGetValueBoolean ? View.GONE : View.VISIBLE
            viewModelGoldTitleVisibility = ((viewModelGoldGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Integral and gold are read together because the upgrade tip needs both, so a change to
        // either (0x2 or 0x8) rebuilds it.
        if ((dirtyFlags & 0xaaL) != 0) {
            LiveData viewModelIntegral = null;
            LiveData viewModelGold1 = null;
                if (viewModel != null) {
                    // read viewModel.getIntegral()
                    viewModelIntegral = viewModel.getIntegral();
                    // read viewModel.getGold()
                    viewModelGold1 = viewModel.getGold();
                }
            updateLiveDataRegistration(1, viewModelIntegral);
            updateLiveDataRegistration(3, viewModelGold1);

            // The integral value stays a boxed Integer and goes straight into the tip's format
            // arguments.
            java.lang.Integer viewModelIntegralGetValue = viewModelIntegral != null ? (java.lang.Integer) viewModelIntegral.getValue() : null;

            viewModelGold1GetValue = viewModelGold1 != null ? (java.lang.Boolean) viewModelGold1.getValue() : null;

            boolean viewModelGold1GetValueBoolean1 = safeUnbox(viewModelGold1GetValue);
        if((dirtyFlags & 0xa8L) != 0) {
            if(viewModelGold1GetValueBoolean1) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x10000000L;
            }
        }
        if((dirtyFlags & 0xaaL) != 0) {
            if(viewModelGold1GetValueBoolean1) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
        }
        // Every gold-or-silver choice for the cards, badge, gift icon and VIP label is made here,
        // only when gold, the view model or a full invalidation is dirty (0xa8), not on an
        // integral-only change.
        if((dirtyFlags & 0xa8L) != 0) {
            viewModelGoldGeneralName = ((viewModelGold1GetValueBoolean1) ?
                        (getRoot().getResources().getString(R.string.tier_gold_general))
                        : (getRoot().getResources().getString(R.string.tier_silver_general))
                    );
            viewModelGoldBottomCardIcon = ((viewModelGold1GetValueBoolean1) ? (R.mipmap.icon_tier_strategy_gold_vip) : (R.mipmap.icon_tier_strategy_silver_vip));
            viewModelGoldQuickBtn = ((viewModelGold1GetValueBoolean1) ?
                        (getRoot().getResources().getString(R.string.tier_strategy_quick_btn_gold))
                        : (getRoot().getResources().getString(R.string.tier_strategy_quick_btn_silver))
                    );
            viewModelGoldBadgeIcon = ((viewModelGold1GetValueBoolean1) ? (R.mipmap.icon_tier_strategy_gold) : (R.mipmap.icon_tier_strategy_silver));
            viewModelGoldTopCardIcon = ((viewModelGold1GetValueBoolean1) ? (R.mipmap.icon_tier_strategy_integral_gold) : (R.mipmap.icon_tier_strategy_integral_silver));
            viewModelGoldQuickDesc = ((viewModelGold1GetValueBoolean1) ?
                        (getRoot().getResources().getString(R.string.tier_strategy_quick_desc_gold))
                        : (getRoot().getResources().getString(R.string.tier_strategy_quick_desc_silver))
                    );
            viewModelGoldVipLabel = tvVipLabel.getResources().getString((viewModelGold1GetValueBoolean1) ? (R.string.tier_gold_vip) : (R.string.tier_silver_vip));
            viewModelGoldQuickName = ((viewModelGold1GetValueBoolean1) ?
                        (getRoot().getResources().getString(R.string.tier_strategy_quick_name_gold))
                        : (getRoot().getResources().getString(R.string.tier_strategy_quick_name_silver))
                    );
            viewModelGoldGiftIcon = ((viewModelGold1GetValueBoolean1) ? (R.mipmap.icon_tier_strategy_gift_gold) : (R.mipmap.icon_tier_strategy_gift_silver));
        }
            // For the tip, gold true picks tier_gold_general and anything else picks tier_silver.
            java.lang.String viewModelGoldTierName = ((viewModelGold1GetValueBoolean1) ?
                        (getRoot().getResources().getString(R.string.tier_gold_general))
                        : (getRoot().getResources().getString(R.string.tier_silver))
                    );
            // Formats the tip with two arguments, the integral count and that tier name; for
            // example integral 300 with gold false passes 300 and the tier_silver string.
            viewModelIntegralUpgradeTips = getRoot().getResources().getString(R.string.tier_strategy_integral_upgrade_tips, viewModelIntegralGetValue, viewModelGoldTierName);
        }
    }
    if ((dirtyFlags & 0xa8L) != 0) {
        this.ivTierIcon.setImageResource(viewModelGoldGiftIcon);
        topCard.setIconRes(viewModelGoldTopCardIcon);
        topCard.setHint(viewModelGoldGeneralName);
        // setSelected receives the boxed gold value, which is null when gold has no value yet or
        // there is no view model.
        topCard.setSelected(viewModelGold1GetValue);
        bottomCard.setIconRes(viewModelGoldBottomCardIcon);
        bottomCard.setHint(viewModelGoldQuickName);
        bottomCard.setLabel(viewModelGoldQuickDesc);
        bottomCard.setSubtitle(viewModelGoldQuickBtn);
        bottomCard.setSelected(viewModelGold1GetValue);
        this.ivBadge.setImageResource(viewModelGoldBadgeIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipLabel, viewModelGoldVipLabel);
    }
    // These card texts depend on no variable, so they are written only on a full invalidation.
    if ((dirtyFlags & 0x80L) != 0) {
        topCard.setValue(getRoot().getResources().getString(R.string.tier_integral_upgrade));
        topCard.setSubtitle(getRoot().getResources().getString(R.string.integral_upgrade_btn));
        bottomCard.setValue(getRoot().getResources().getString(R.string.tier_quick_upgrade));
    }
    if ((dirtyFlags & 0xaaL) != 0) {
            topCard.setLabel(viewModelIntegralUpgradeTips);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.tvTierTitle.setVisibility(viewModelGoldTitleVisibility);
        this.divider.setVisibility(viewModelGoldDividerVisibility);
    }
    // Runs after the card setters so each card applies, in this same pass, the values just pushed
    // into it.
    executeBindingsOn(topCard);
    executeBindingsOn(bottomCard);
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only the view model can be set by id (23, as in setViewModel's notify); the event handler
    // and any other id return false.
    if (23 == variableId) {
      setViewModel((TierStrategyViewModel) variable);
      return true;
    }
    return false;
  }
}
