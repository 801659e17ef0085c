/*
 * Binds the dialog's title: setTitle or setVariable stores a CharSequence and sets a dirty bit,
 * and executeBindings later writes it into tvTitle. Dirty state lives in mDirtyFlags under the
 * instance lock, where 0x1 means the title changed and 0x2 means a full rebind. No observable
 * fields are registered, so only setter calls or invalidateAll lead to a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hangseng.gbawellness.R;

public class DetailDialogBinding extends DetailDialogBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each id-only view to its slot in the array mapBindings fills; slot 0 is the root
    // ConstraintLayout and slot 1 the tagged tvTitle, which is why the constructor reads
    // bindings[1] for the title.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_img, 2);
    sViewsWithIds.put(R.id.bg_content, 3);
    sViewsWithIds.put(R.id.view_detail, 4);
    sViewsWithIds.put(R.id.bottom_space, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
  }

  public long mDirtyFlags = -1L;

  public DetailDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private DetailDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags the layout put on the bound views, then tags the root with this
    // binding so it can be looked up from the view; invalidateAll then forces the first full pass.
    this.tvTitle.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void setTitle(@Nullable java.lang.CharSequence Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence title = this.title;
    // Mask 0x3 covers a title change (0x1) and a full invalidation (0x2); right after construction
    // the flags are 0x2, so tvTitle receives the current title, which is null until setTitle runs.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (3 == variableId) {
      setTitle((java.lang.CharSequence) variable);
      return true;
    }
    return false;
  }
}
