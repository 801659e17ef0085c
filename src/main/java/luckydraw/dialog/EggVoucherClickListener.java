/*
 * Handles the egg voucher result dialog's buttons. Type 0 calls the dialog's callback onConfirm
 * and then dismisses. Any other type only dismisses.
 */
package luckydraw.dialog;

import android.view.View;

import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog;

public final class EggVoucherClickListener implements View.OnClickListener {
    public final int type;
    public final EggWinningResultVoucherDialog obj;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    EggWinningResultVoucherDialog dialog = this.obj;
                    ((EggWinningResultVoucherDialog.Callback) dialog.callback.getValue()).onConfirm();
                    // dismissAllowingStateLoss lets the dialog close even after the host has saved
                    // its state.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            default:
                this.obj.dismissAllowingStateLoss();
                return;
        }
    }

    public EggVoucherClickListener(EggWinningResultVoucherDialog eggWinningResultVoucherDialog, int type) {
        this.type = type;
        this.obj = eggWinningResultVoucherDialog;
    }
}
