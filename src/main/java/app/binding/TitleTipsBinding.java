/*
 * Binds two plain String variables, title and tips, into the title and tips TextViews of a layout
 * that also holds an arrow image. Each setter stores its value, sets a dirty bit and requests a
 * rebind, and executeBindings then writes only the views whose bits are set. No observable fields
 * are used, so onFieldChange never marks anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hangseng.gbawellness.R;

public class TitleTipsBinding extends TitleTipsBindingBase  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // iv_arrow has no binding expression, so it is found by id and placed at index 3; indexes
        // 0-2 are the root and the two tagged TextViews.
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public TitleTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent
        	, root
        	, mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
        );
    }

    private TitleTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero observer slots, because neither variable is LiveData or Observable.
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );

        // Replaced by invalidateAll below, which sets bit 4.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tipsView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;

        synchronized (this) {
            // Bits: 1 title, 2 tips, 4 full invalidate.
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(19);

        requestRebind();
    }

    @Override
    public void setTips(String tips) {
        this.tips = tips;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(21);

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        String desc = this.tips;

        // Example: after setTitle only, dirtyFlags is 1, so 1 & 5 updates the title and 1 & 6
        // skips the tips; after invalidateAll, 4 hits both masks.
        long flags = dirtyFlags & 5L;

        if ((dirtyFlags & 6L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsView, desc);
        }

        if (flags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observers are ever registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 19 and 21 match the ids each setter passes to notifyPropertyChanged.
        if (19 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (21 == variableId) {
            setTips((String) variable);
            return true;
        }
        return false;
    }
}
