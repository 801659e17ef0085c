// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {
    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Samsung Health is absent: every connection attempt fails, on the main thread. */
    public void connectService(long timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnectionFailed(
                new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED)));
    }

    public void disconnectService() {
        new Handler(Looper.getMainLooper()).post(listener::onDisconnected);
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult result);

        void onDisconnected();
    }
}
