/*
 * Handles the two buttons of the promo-code points dialog by kind: 0 only closes the dialog, while
 * any other kind opens the points detail through the dialog's view model and then closes it.
 */
package app.promo.dialog;

import android.view.View;

import com.zalvolia.health.app.promoCode.PromoCodeGetPointDialog;

import app.bridge.NativeUtils;
import app.luckydraw2.IntegralDetailRoute;

public final class PromoCodeClickListener implements View.OnClickListener {

    public final int kind;
    public final PromoCodeGetPointDialog dialog;

    public PromoCodeClickListener(PromoCodeGetPointDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PromoCodeGetPointDialog dlg = dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dlg, NativeUtils.a(3110));
                // dismissAllowingStateLoss does not throw if the dialog's state has already been
                // saved, so a late click still closes it.
                dlg.dismissAllowingStateLoss();
                break;
            }
            default: {
                PromoCodeGetPointDialog dlg = dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dlg, NativeUtils.a(3110));
                ((IntegralDetailRoute) dlg.viewModel.getValue()).openIntegralDetail();
                dlg.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
