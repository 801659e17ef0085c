/*
 * Exposes the title, subtitle, caption and two icon views of a layout, together with the title and
 * subtitle text variables that a subclass writes into them. inflate is the entry point, and it
 * always builds a HomePushDialogBinding over the home_push_dialog layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hangseng.gbawellness.R;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public static final int DEFAULT_VIEW_ID;

    public final TextView captionView;
    public final ImageView endIconView;
    public final ImageView startIconView;
    public final TextView subtitleView;
    public CharSequence subtitleText;
    public CharSequence titleText;
    public final TextView titleView;

    /**
     * Stores the five view references; the two extra View parameters are not kept, and the int
     * goes to the base class.
     */
    public TitleSubtitleBinding(Object obj, View view, int i,
            View view2, View view3, TextView titleView,
            ImageView startIconView, ImageView endIconView, TextView subtitleView,
            TextView captionView) {
        super(obj, view, i);
        this.titleView = titleView;
        this.startIconView = startIconView;
        this.endIconView = endIconView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    /**
     * Inflates the home push dialog layout, the one layout bound through this class, and binds it.
     */
    public static TitleSubtitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new HomePushDialogBinding(null, inflater.inflate(R.layout.home_push_dialog, root, attachToRoot));
    }

    /**
     * These are the abstract setters for the two text variables; titleText and subtitleText start
     * as null.
     */
    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(CharSequence charSequence);

    static {
        DEFAULT_VIEW_ID = 0;
    }
}
