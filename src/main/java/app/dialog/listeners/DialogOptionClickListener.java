/*
 * Maps one of five debug dialog options to a DebugActionHandler action by type. Every branch calls
 * the handler's callback with true and the chosen action, then dismisses the dialog, so the dialog
 * closes after each option.
 */
package app.dialog.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalvolia.health.basic.dialog.DebugActionHandler;

/**
 * 点击监听事件
 */
public final class DialogOptionClickListener implements View.OnClickListener {
    /**
     * The callback is fetched through getCallback at click time, not when the listener is built.
     */
    public final DebugActionHandler callback;

    public final AlertDialog dialog;

    /**
     * 0 is GET_ERROR_DODE, 1 DEBUG_MODEL, 2 UI_DEV and 3 STEP; any other value, negatives
     * included, falls to BLOCK_SCREEN.
     */
    public final int type;

    public DialogOptionClickListener(DebugActionHandler debugActionHandler, AlertDialog alertDialog, int type) {
        this.callback = debugActionHandler;
        this.dialog = alertDialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                final DebugActionHandler callback = this.callback;
                final AlertDialog dialog = this.dialog;
                (callback.getCallback()).invoke(true, DebugActionHandler.DebugAction.GET_ERROR_DODE);
                // Dismissal comes after the callback, so if the callback throws, the dialog stays
                // open.
                dialog.dismiss();
                return;
            case 1:
                final DebugActionHandler callback0 = this.callback;
                final AlertDialog dialog0 = this.dialog;

                (callback0.getCallback()).invoke(true, DebugActionHandler.DebugAction.DEBUG_MODEL);
                dialog0.dismiss();
                return;
            case 2:
                final DebugActionHandler callback1 = this.callback;
                final AlertDialog dialog1 = this.dialog;

                (callback1.getCallback()).invoke(true, DebugActionHandler.DebugAction.UI_DEV);
                dialog1.dismiss();
                return;
            case 3:
                final DebugActionHandler callback2 = this.callback;
                final AlertDialog dialog2 = this.dialog;

                (callback2.getCallback()).invoke(true, DebugActionHandler.DebugAction.STEP);
                dialog2.dismiss();
                return;
            // The default branch also takes any unexpected type value, so every click selects some
            // action.
            default:
                final DebugActionHandler callback3 = this.callback;
                final AlertDialog dialog3 = this.dialog;

                (callback3.getCallback()).invoke(true, DebugActionHandler.DebugAction.BLOCK_SCREEN);
                dialog3.dismiss();
        }
    }

}
