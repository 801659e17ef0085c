/*
 * Binds a title and a subtitle into a layout's two text views. Each setter stores its text, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, then writes only the texts whose bit, or the invalidate-all bit 0x4, is set. No
 * LiveData or observable field is registered, so new values arrive only through the setters or
 * setVariable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hangseng.gbawellness.R;

public class HomePushDialogBinding extends TitleSubtitleBinding {

    /**
     * Gives the views that have no binding expression slots 3 to 7 of the array that mapBindings
     * fills; slots 0 to 2 hold the root and the two tagged text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.homg_push_img, 3);
        sViewsWithIds.put(R.id.bg_content, 4);
        sViewsWithIds.put(R.id.view_detail, 5);
        sViewsWithIds.put(R.id.bottom_space, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public HomePushDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, two tagged text views at 1 and 2, and the five ids
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomePushDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (View) bindings[6], (TextView) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[1], (TextView) bindings[5]);
        // Clears the layout tags that mapBindings used to find these views, then stores this
        // binding on the root view so it can be looked up from there.
        this.titleView.setTag(null);
        final ConstraintLayout _root = (ConstraintLayout) bindings[0];
        _root.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass with only bit 0x4 set, which matches both masks in
        // executeBindings, so both texts are written once.
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void setTitle(java.lang.CharSequence title) {
        // The text is only stored here and read in the next executeBindings pass; bit 0x2 marks it
        // stale, and 3 is the id setVariable routes to this setter.
        this.titleText = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.CharSequence subtitle) {
        // Works like setTitle, using bit 0x1 and id 20.
        this.subtitleText = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one synchronized step means a setter that runs during
        // this pass leaves its bit for the next pass rather than losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // subtitle
        java.lang.CharSequence subtitleText = this.subtitleText;
        // title
        java.lang.CharSequence titleText = this.titleText;

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is the title bit plus the invalidate-all bit; after setTitle alone the
            // flags are 0x2, so only the title is written and the subtitle view is left as it was.
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }

    /**
     * 3 is the title and 20 the subtitle, the ids their setters notify; other ids are not this
     * binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setTitle((java.lang.CharSequence) variable);
            return true;
        }
        if (variableId == 20) {
            setSubtitle((java.lang.CharSequence) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts with every bit set, so this reports pending work from construction,
        // even before the constructor's invalidateAll narrows the flags to 0x4.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 0x4 alone already selects both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no field change ever reaches this
        // binding.
        return false;
    }
}
