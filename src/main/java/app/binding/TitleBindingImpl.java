/*
 * Binding for a title layout with no bound values. The title text is located by id and the root is
 * tagged with this binding. executeBindings only clears the dirty flags, so hasPendingBindings is
 * true only between an invalidateAll and the next pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hangseng.gbawellness.R;

public class TitleBindingImpl extends TitleBinding {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;


    static {

        android.util.SparseIntArray localAndroidUtilSparseIntArray0 = new android.util.SparseIntArray();
        // The title is found by its view id into slot 1; slot 0 is the root layout.
        localAndroidUtilSparseIntArray0.put(R.id.txt_title, 1);
        sViewsWithIds = localAndroidUtilSparseIntArray0;

    }



    public long mDirtyFlags = -1L;



    public TitleBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null
                , TitleBindingImpl.sViewsWithIds));
    }

    private TitleBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] localBindings) {
        super(dataBindingComponent, root, 0, (android.widget.TextView) localBindings[1]);

        ConstraintLayout mallocal0 = (ConstraintLayout) localBindings[0];
        mallocal0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }






    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

            // Bit 1 is the only flag used, and it just marks a pass as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing the value, so every variable is reported as
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
