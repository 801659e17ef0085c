/*
 * Binds a status row's title, subtitle and icon from three fields held by AbstractStatusBinding.
 * The setters cross over: setLabel writes the hint field, which executeBindings shows in
 * titleView, and setHint writes the label field, which is shown in subtitleView. The value from
 * setCount is handed to setImageResource as a drawable resource id. Each setter sets its own dirty
 * bit, and a full refresh rebinds all three views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class TierItemBindingImpl extends AbstractStatusBinding  {


    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll sets bit
     * 8.
     */
    public long mDirtyFlags = -1L;


    public TierItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, all located through binding tags, since no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TierItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );

        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ConstraintLayout mallocal0 = (ConstraintLayout) bindings[0];
        mallocal0.setTag(null);
        this.subtitleView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLabel(@Nullable String label) {

        this.hint = label;
        synchronized(this) {

            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();

    }

    @Override
    public void setCount(@Nullable Integer count) {

        this.count = count;
        synchronized(this) {

            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();

    }

    @Override
    public void setHint(@Nullable String hint) {

        this.label = hint;
        synchronized(this) {

            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hint = this.hint;
        java.lang.String label = this.label;
        java.lang.Integer count = this.count;


        // Masks 9, 10 and 12 pair each setter's bit (1, 2 or 4) with the full-refresh bit 8.
        // Outside a full refresh, only the view whose value changed is touched.
        long andLocal0 = dirtyFlags & 9L;
        long andLocal1 = dirtyFlags & 10L;
        long andLocal2 = dirtyFlags & 12L;

        int count0 = 0;
        if (andLocal2 != 0) {

            // A null count unboxes to 0, and that 0 is what setImageResource receives.
            count0 = ViewDataBinding.safeUnbox(count);
        }
        if (andLocal0 != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, hint);
        }
        if (andLocal2 != 0) {

            this.iconView.setImageResource(count0);
        }
        if (andLocal1 != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, label);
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

            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Id 5 goes to setLabel, 6 to setCount and 19 to setHint; any other id returns false.
    if (5 == variableId) {
      setLabel((String) variable);
      return true;
    }
    if (6 == variableId) {
      setCount((Integer) variable);
      return true;
    }
    if (19 == variableId) {
      setHint((String) variable);
      return true;
    }
    return false;
  }
}
