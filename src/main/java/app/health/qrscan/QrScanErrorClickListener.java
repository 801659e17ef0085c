/*
 * Handles clicks on the QR scan error screen by action number. Action 0 closes the screen with its
 * exit transition. Action 1 and any other value set an OK result carrying an extra, then close the
 * screen.
 */
package app.health.qrscan;

import android.content.Intent;
import android.view.View;

import app.bridge.NativeUtils;
import kotlin.jvm.internal.Intrinsics;
import com.zalvolia.health.app.home.fin.qrscan.QrScanErrorActivity;

public final class QrScanErrorClickListener implements View.OnClickListener {
    public final int action;
    public final QrScanErrorActivity activity;

    public QrScanErrorClickListener(QrScanErrorActivity qrScanErrorActivity, int action) {
        this.action = action;
        this.activity = qrScanErrorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        String paramName = NativeUtils.a(4404);
        QrScanErrorActivity qrScanErrorActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultCode = QrScanErrorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(qrScanErrorActivity, paramName);
                // No result is set here, so the caller receives whatever result was set earlier,
                // or RESULT_CANCELED if none was.
                qrScanErrorActivity.finishAfterTransition();
                return;
            }
            case 1: {
                int defaultCode = QrScanErrorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(qrScanErrorActivity, paramName);
                Intent intent = new Intent();
                // The boolean extra's key comes from a lookup by number, and the caller must read
                // that same key.
                intent.putExtra(app.bridge.Y.a(3981), true);
                // -1 is Activity.RESULT_OK. The caller reads the quit flag rather than the
                // result code to tell this case apart.
                qrScanErrorActivity.setResult(-1, intent);
                qrScanErrorActivity.finish();
                return;
            }
            default: {
                int defaultCode = QrScanErrorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(qrScanErrorActivity, paramName);
                Intent intent = new Intent();
                // Any action other than 0 and 1 lands here and returns the integer 2 under
                // "error". setResult must come before finish for the caller to receive it.
                intent.putExtra("error", 2);
                qrScanErrorActivity.setResult(-1, intent);
                qrScanErrorActivity.finish();
                return;
            }
        }
    }
}
