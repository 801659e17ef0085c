/*
 * Binds a small title layout with three text views and no observed data. Its only work is
 * attaching two click listeners, to the title and subtitle views, which route clicks with ids 1
 * and 2 to onClick. That work is scheduled when invalidateAll sets bit 0x2, which executeBindings
 * checks once and clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import click.ViewClickBinder;
import com.hangseng.gbawellness.R;

public class TitleBinding2 extends TitleTextBinding implements ClickListener.ClickHandler {

    /**
     * Maps txt_title to slot 3, the third TextView passed to the base class. Slots 1 and 2 are the
     * tagged title and subtitle views, and slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_INDEX;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, the only bit
     * executeBindings checks.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mOnTitleClickListener;

    public final View.OnClickListener mOnSubtitleClickListener;

    public TitleBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once from the layout.
    private TitleBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes zero observed fields, so onFieldChange never has anything to mark and returns
        // false.
        super(dataBindingComponent,
                view,
                0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mOnTitleClickListener = new ClickListener(this, 1);
        this.mOnSubtitleClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId,
                              View view) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only under bit 0x2, that is after invalidateAll, because they are
        // final and never change.
        if ((dirtyFlags & 2) != 0) {
            ViewClickBinder.setOnClick(this.mTitle, this.mOnTitleClickListener);
            ViewClickBinder.setOnClick(this.mSubtitle, this.mOnSubtitleClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        return false;
    }

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.txt_title, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
