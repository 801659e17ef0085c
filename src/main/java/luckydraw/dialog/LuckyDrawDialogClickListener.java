/*
 * Handles the common lucky draw dialog's buttons. Type 0 calls the dialog's optional onButtonClick
 * callback with the dialog and then dismisses. Any other type only dismisses. Both dismiss with
 * dismissAllowingStateLoss, so closing still works after the host has saved its state.
 */
package luckydraw.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog;

public final class LuckyDrawDialogClickListener implements View.OnClickListener {
    public final int type;
    public final LuckyDrawCommonDialog obj;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    LuckyDrawCommonDialog dialog = this.obj;
                    // The callback may be null, and then type 0 acts like a plain close.
                    Function1<? super LuckyDrawCommonDialog, Unit> onConfirm = dialog.getOnButtonClick();
                    if (onConfirm != null) {
                        onConfirm.invoke(dialog);
                    }
                    // The dismiss comes after the callback, so the callback still sees the dialog
                    // before it closes.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            default:
                this.obj.dismissAllowingStateLoss();
                return;
        }
    }

    public LuckyDrawDialogClickListener(LuckyDrawCommonDialog luckyDrawCommonDialog, int type) {
        this.type = type;
        this.obj = luckyDrawCommonDialog;
    }
}
