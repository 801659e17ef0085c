/*
 * Binds a tier card to a TierNavigator and an Integer count. executeBindings chooses the points
 * text from the count. On a full refresh it also turns the two divider views into click targets:
 * the top one calls openDoublePointsRule with the current count, and the bottom one calls
 * openMemberPrivilege. The view model is read only when a click arrives, so setting it needs no
 * view update.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hangseng.gbawellness.R;

import click.ViewClickBinder;
import app.tier.coupon.TierNavigator;
import callback.ClickListener;

public class TierCardBindingImpl extends TierCardBinding implements ClickListener.ClickHandler {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;


    static {

        android.util.SparseIntArray localIntArray = new android.util.SparseIntArray();
        // Views without binding expressions are found by id into slots 4 to 9. Slots 0 to 3 hold
        // the root, the two dividers and the points text.
        localIntArray.put(R.id.icon_left, 6);
        localIntArray.put(R.id.icon_right, 7);
        localIntArray.put(R.id.tv_exclusive, 8);
        localIntArray.put(R.id.tv_exclusive_desc, 9);
        localIntArray.put(R.id.tv_integral_desc, 5);
        localIntArray.put(R.id.tv_title, 4);

        sViewsWithIds = localIntArray;
    }

    /**
     * Bits: 1 means a new view model, 2 a new count and 4 a full refresh. Bits 8/16 and 32/64
     * record which text and which count branch were chosen during a pass.
     */
    public long mDirtyFlags = -1L;

    public final android.view.View.OnClickListener redeemListener;
    public final android.view.View.OnClickListener selectListener;


    public TierCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, TierCardBindingImpl.sViewsWithIds));
    }

    private TierCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]);

        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        ConstraintLayout mallocal0 = (ConstraintLayout) bindings[0];
        mallocal0.setTag(null);
        this.pointsText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.redeemListener = new ClickListener( this, 2);
        this.selectListener = new ClickListener( this, 1);

        invalidateAll();
    }

    @Override
    public void setCount(@Nullable Integer count) {

        this.count = count;
        synchronized(this) {

            // Bit 2 makes the next pass recompute the points text.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();

    }

    @Override
    public void setViewModel(@Nullable TierNavigator viewModel) {

        this.viewModel = viewModel;
        synchronized(this) {

            // No branch of executeBindings tests bit 1, because the model is used only in onClick.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        requestRebind();

    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        TierNavigator androidDatabindingCollectionsModelCast0 = null;
        // viewModel != null
        switch(sourceId) {
            case 1: {

                // The count is read at click time and passed as is, so it can be null here even
                // though the points text treats a null count as 0.
                boolean viewModelJavaLangObjectNull = (( viewModel) != null);
                java.lang.Integer androidDatabindingCollectionsModelCast1 = null;
                java.lang.Integer TierFragmentCount0 = null;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    androidDatabindingCollectionsModelCast0 = viewModel;
                    TierFragmentCount0 = count;
                    androidDatabindingCollectionsModelCast1 = TierFragmentCount0;

                    androidDatabindingCollectionsModelCast0.openDoublePointsRule(
                            (java.lang.Integer) androidDatabindingCollectionsModelCast1);
                }
                break;
            }
            case 2: {

                boolean viewModelJavaLangObjectNull = (( viewModel) != null);
                TierNavigator TierFragmentViewModel0 = null;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    TierFragmentViewModel0 = viewModel;
                    TierFragmentViewModel0.openMemberPrivilege();
                }
                break;
            }

        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Integer TierFragmentCount = this.count;

        java.lang.String viewPointsTextResourcesGetString0 = null;
        long andLocal2 = dirtyFlags & 6L;
        boolean isDoublePoints = true;
        boolean countEqualsFour = false;
        int countValue;
        boolean countEqualsTwo;
        if (andLocal2 != 0) {



            // safeUnbox turns a null count into 0, which is neither 2 nor 4 and so selects the x5
            // text.
            countValue = ViewDataBinding.safeUnbox(TierFragmentCount);
            countEqualsTwo = countValue == 2;
            if (andLocal2 != 0) {
                if (countEqualsTwo) {

                    dirtyFlags = dirtyFlags | 64L;
                } else {

                    dirtyFlags = dirtyFlags | 32L;
                }
            }
        } else {

            countValue = 0;
            countEqualsTwo = false;
        }
        // Bit 32 is set only when the count is not 2, so the test for 4 sees only the remaining
        // values: count 4 sets countEqualsFour, while count 3 leaves it false.
        if ((dirtyFlags & 32L) != 0 && countValue == 4) {

            countEqualsFour = true;
        }
        long andLocal3 = dirtyFlags & 6L;
        // a count of 2 or 4 shows the x2 text, anything else the x5 text
        if (andLocal3 != 0) {
            if (!countEqualsTwo) {

                isDoublePoints = countEqualsFour;
            }
            if (andLocal3 != 0) {

                dirtyFlags |= isDoublePoints ? 16L : 8L;
            }
            // The string is resolved on every count change or full refresh and is written by the
            // adapter under the same mask.
            viewPointsTextResourcesGetString0 = this.pointsText.getResources().getString(
                    isDoublePoints ? R.string.tier_points_x2 : R.string.tier_points_x5);

        }

        if ((dirtyFlags & 4L) != 0) {

            // Source id 1 goes to the top divider and id 2 to the bottom one. Both listeners are
            // attached only on a full refresh, since they never change.
            ViewClickBinder.setOnClick(this.dividerTop, this.selectListener);
            ViewClickBinder.setOnClick(this.dividerBottom, this.redeemListener);
        }
        if ((dirtyFlags & 6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, viewPointsTextResourcesGetString0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Id 9 sets the count and id 15 the view model; any other id returns false.
    if (9 == variableId) {
      setCount((Integer) variable);
      return true;
    }
    if (15 == variableId) {
      setViewModel((TierNavigator) variable);
      return true;
    }
    return false;
  }
}
