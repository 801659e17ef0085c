/*
 * Binds a check icon and a selection bar to a LiveData of the selected position, exposed through
 * an abstract setter that concrete bindings implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LiveData;

public abstract class SelectionBinding extends ViewDataBinding {

    public final ImageView checkIcon;

    public final View selectionBar;

    /**
     * Holds null until a LiveData is supplied.
     */
    public LiveData<Integer> mSelectedPosition;

    public SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIcon, View selectionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.selectionBar = selectionBar;
    }

    public abstract void setSelectedPosition(LiveData<Integer> selectedPosition);
}
