/*
 * Shows or hides a selection bar from a LiveData position: the bar is visible when the position's
 * value is above zero and gone otherwise. Setting the position, or a change in the observed
 * LiveData, sets a dirty bit and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock before it touches the view. The binding spans several root views, and each of
 * them is tagged with this binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;


public class OverlayBinding extends SelectionBinding {

    /**
     * Bit 0x1 marks a changed position and 0x2 a full invalidation; it starts at -1 until the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public OverlayBinding(DataBindingComponent component, View[] views) {
        this(component, views, mapRootBindings(component, views));
    }

    private OverlayBinding(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0], 1, (ImageView) bindings[0], (View) bindings[1]);

        // Clears the layout tags on the bound views and tags every root with this binding, so the
        // binding can be found from any root.
        checkIcon.setTag(null);
        selectionBar.setTag(null);
        for (View v : views) {
            v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }

        invalidateAll();
    }

    // Collects the bound views of all root views into one array
    private static Object[] mapRootBindings(DataBindingComponent component, View[] views) {
        return mapBindings(component, views, 2, null, null);
    }

    @Override
    public void setSelectedPosition(LiveData<Integer> selectedPosition) {
        // Puts the LiveData in observed slot 0, replacing any earlier one, so its later changes
        // arrive as onFieldChange(0, ...).
        updateLiveDataRegistration(0, selectedPosition);
        this.mSelectedPosition = selectedPosition;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        LiveData<Integer> position;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        position = mSelectedPosition;
        boolean visible = false;
        if ((flags & 0x3) != 0) {
            // A null LiveData or a null value unboxes to 0, so the bar is hidden; for example, a
            // value of 3 gives VISIBLE and a value of 0 gives GONE.
            int count = ViewDataBinding.safeUnbox(position != null ? position.getValue() : null);
            visible = count > 0;
            if ((flags & 0x3) != 0) {
                flags |= visible ? 0x8 : 0x4;
            }
        }

        if ((flags & 0x3) != 0) {
            selectionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 11 is the selectedPosition variable id that setSelectedPosition notifies; other ids are not
     * this binding's.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 11) {
            setSelectedPosition((LiveData<Integer>) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x2 alone still passes the 0x3 mask, so the next pass
            // rereads the position anyway.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object changedObj, int type) {
        boolean result = false;
        switch (field) {
            case 0:
                // Only type 0 events mark the position dirty; any other field or event type is
                // reported as not handled.
                if (type == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    result = true;
                }
                break;
        }

        return result;
    }

}
