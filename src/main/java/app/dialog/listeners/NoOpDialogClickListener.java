/*
 * Provides one shared dialog button listener that ignores every click, for callers that need a
 * listener but no action.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

/**
  空白对话框点击监听器
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // No-op
  }
}
