/*
 * Handles the voucher result dialog's buttons the same way as the egg voucher dialog. Type 0
 * confirms through the dialog's callback and then dismisses. Any other type only dismisses.
 */
package luckydraw.dialog;

import android.view.View;

import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog;

public final class WinningVoucherClickListener implements View.OnClickListener {
    public final int type;
    public final WinningResultVoucherDialog obj;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    WinningResultVoucherDialog dialog = this.obj;
                    ((WinningResultVoucherDialog.Callback) dialog.callback.getValue()).onConfirm();
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            default:
                this.obj.dismissAllowingStateLoss();
                return;
        }
    }

    public WinningVoucherClickListener(WinningResultVoucherDialog winningResultVoucherDialog, int type) {
        this.type = type;
        this.obj = winningResultVoucherDialog;
    }
}
