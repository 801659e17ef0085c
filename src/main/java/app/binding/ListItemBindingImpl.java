/*
 * Binds six values of a list row onto its views: an icon, a label, a hint, a value and a
 * description. Each setter stores its value, marks one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * invalidateAll sets a bit that every view check includes, so it forces a full refresh; the
 * constructor calls it once after the views are mapped.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bridge.NativeUtils;

public class ListItemBindingImpl extends TextItemBinding {

    /**
     * Bits are 0x1 label, 0x2 hint, 0x4 iconRes, 0x8 selected, 0x10 value, 0x20 subtitle and 0x40
     * full refresh. The field starts with every bit set, but the constructor replaces that with
     * 0x40 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the six views of the layout into an array. Index 0 is the root
        // ConstraintLayout; the others are passed to the base class as the named views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }


    private ListItemBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(dataBindingComponent, view, 0, (TextView) bindings[5], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        valueView.setTag(null);
        iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        labelView.setTag(null);
        descriptionView.setTag(null);
        hintView.setTag(null);
        // Tags the root view with this binding so the data binding library can find the binding
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }



    @Override
    public void setValue(String value) {
        this.value = value;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor. The value field itself is written before the lock is taken.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // The id passed here is the one setVariable maps back to this setter; each setter below
        // follows the same pairing.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to turn into a
        // rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step, so a setter called while views are being updated
            // marks a fresh bit that survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String label = this.label;
        String hint = this.hint;
        Integer iconRes = this.iconRes;
        ColorStateList colorStateList = null;
        Boolean selected = this.selected;
        String value = this.value;
        String subtitle = this.subtitle;
        int subtitleVisibility = 0;
        // A null iconRes unboxes to 0, so the image is then set with resource id 0.
        int iconResId = (dirtyFlags & 0x44L) != 0L ? ViewDataBinding.safeUnbox(iconRes) : 0;
        long selectedBits = dirtyFlags & 0x48L;
        if (selectedBits != 0L) {
            // A null selected counts as false. Example: with selected true and only 0x8 dirty, the
            // label gets the color read through NativeUtils.getString(427); with false it gets the
            // fixed #304352.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedBits != 0L) {
                dirtyFlags |= isSelected ? 256L : 128L;
            }
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
            // selected branch needs a valid color string.
            colorStateList = ColorStateList.valueOf(Color.parseColor(isSelected ? NativeUtils.getString(427) : "#304352"));
        }
        long subtitleBits = dirtyFlags & 0x60L;
        if (subtitleBits != 0L) {
            // Null and empty both count as empty: a subtitle of null or "" gives 8 (View.GONE) and
            // hides descriptionView, while any other text gives 0 (View.VISIBLE).
            boolean empty = TextUtils.isEmpty(subtitle);
            if (subtitleBits != 0L) {
                dirtyFlags |= empty ? 1024L : 512L;
            }
            subtitleVisibility = empty ? 8 : 0;
        }
        // Each mask pairs a property bit with 0x40, so a view is rewritten when its own property
        // changed or after invalidateAll. Example: after setLabel only 0x1 is set, so only
        // labelView's text is written and its color stays as it was.
        if ((dirtyFlags & 0x50L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(valueView, value);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            iconView.setImageResource(iconResId);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            labelView.setTextColor(colorStateList);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, label);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, subtitle);
            descriptionView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(hintView, hint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll has marked a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds bits, because 0x40 alone is enough: every check in
            // executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
    // type throws ClassCastException, and an unknown id returns false and changes nothing.
    if (2 == variableId) {
      setValue((String) variable);
      return true;
    }
    if (5 == variableId) {
      setHint((String) variable);
      return true;
    }
    if (6 == variableId) {
      setIconRes((Integer) variable);
      return true;
    }
    if (7 == variableId) {
      setSelected((Boolean) variable);
      return true;
    }
    if (18 == variableId) {
      setLabel((String) variable);
      return true;
    }
    if (19 == variableId) {
      setSubtitle((String) variable);
      return true;
    }
    return false;
  }
}
