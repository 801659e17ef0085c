/*
 * Dismisses the dialog whose button was clicked; the two shared instances differ only in how they
 * handle a null dialog.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

/**
 * 点击取消监听器-如果参数为空则不处理
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
  /**
   * Type 0 checks the dialog for null first and does nothing when it is null.
   */
  public static final DismissClickListener DISMISS_NULLABLE = new DismissClickListener(0);
  public static final DismissClickListener DISMISS          = new DismissClickListener(1);

  public final int type;
  public DismissClickListener(int type){
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (type){
      case 0:
        if (dialog != null){
          dialog.dismiss();
        }
        return;
      default:
        // There is no null check on this path, so a null dialog throws NullPointerException.
        dialog.dismiss();
    }
  }
}
