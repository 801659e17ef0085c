/*
 * An Android Handler bound to the given Looper with no overrides, so anything posted to it runs on
 * that looper's thread.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

public final class MeasurementHandler extends Handler {
    public MeasurementHandler(Looper looper) {
        super(looper);
    }
}
