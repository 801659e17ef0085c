/*
 * Forwards a service callback to the client's handler. e packs the status code, binder and bundle
 * into a new v_2 object, posts it to connectionClient.f, then drops its client reference.
 */
package app.connect;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.bridge.NativeUtils;

public final class ServiceCallbacks extends com.google.android.gms.common.internal.p_2 {
    public com.google.android.gms.common.internal.b_2 connectionClient;

    public final int callbackId;

    public ServiceCallbacks(com.google.android.gms.common.internal.b_2 connectionClient, int callbackId) {
        this.connectionClient = connectionClient;
        this.callbackId = callbackId;
    }

    public final void e(int statusCode, IBinder serviceBinder,
            Bundle postInitArgs) {
        com.google.android.gms.common.internal.g_2.k(this.connectionClient, NativeUtils.getString(114));
        com.google.android.gms.common.internal.b_2 connectionClient = this.connectionClient;
        int callbackId = this.callbackId;
        com.google.android.gms.common.internal.v_2 callback = new com.google.android.gms.common.internal.v_2(connectionClient, statusCode, serviceBinder,
                postInitArgs);
        Handler handler = connectionClient.f;
        // The message has what 1, callbackId in arg1, -1 in arg2 and the v_2 object in obj.
        Message message = handler.obtainMessage(1, callbackId, -1, callback);
        handler.sendMessage(message);
        // After posting, this callback holds no client reference.
        this.connectionClient = null;
    }
}
