/*
 * Abstract binding for a layout with one title TextView; its constructor passes the object, root
 * and local field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {




    public TitleBinding(Object object, View root, int localFieldCount
            , TextView titleView
    ) {

        super(object, root, localFieldCount);

    }


}
