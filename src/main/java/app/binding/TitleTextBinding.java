/*
 * Abstract base binding that keeps the title and subtitle text views as final fields for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final TextView mTitle;

    public final TextView mSubtitle;

    public TitleTextBinding(Object bindingComponentObj, View root, int localFieldCount,
                               TextView title, TextView subtitle, TextView label) {

        super(bindingComponentObj, root, localFieldCount);
        mTitle = title;
        mSubtitle = subtitle;
    }
}
