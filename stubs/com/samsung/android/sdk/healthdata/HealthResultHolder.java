// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

/** Holds a result that is handed to the listener on the main thread once one is set. */
public class HealthResultHolder<T> {
    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public interface ResultListener<T> {
        void onResult(T result);
    }
}
