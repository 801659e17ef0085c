/*
 * Declares the abstract data-binding contract for a dialog layout: it keeps references to the
 * title text, close icon and detail text views, declares the title variable that a concrete
 * subclass binds through setTitle, and offers a static inflate that builds the binding from the
 * dialog layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DetailDialogBaseBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Receives every view the layout maps but keeps only tvTitle, ivClose and tvViewDetail as
   * fields; the background and spacer views are accepted and dropped.
   */
  public DetailDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgContent, ImageView bgImg, View bottomSpace, TextView tvTitle, ImageView ivClose,
      TextView tvViewDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvViewDetail = tvViewDetail;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvViewDetail;

  @Nullable
  public CharSequence title;

  @NonNull
  public static DetailDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DetailDialogBaseBinding>inflateInternal(inflater, com.hangseng.gbawellness.R.layout.fragment_tier_strategy_dialog, root, attachToRoot, null);
  }
}
