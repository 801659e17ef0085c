/*
 * Base for a listener that turns a finished connection step into either success or a call to
 * onError; subclasses supply onError and hasResolution. deliver branches on statusCode: with 0,
 * hasResolution decides what happens, and any other code goes to onError together with a
 * PendingIntent taken from extras when one is there.
 */
package app.connect;

import android.app.PendingIntent;
import android.os.Bundle;

import app.bridge.NativeUtils;

public abstract class BaseResultHandler extends ListenerHolder {

    public final com.google.android.gms.common.internal.b_2 connectionClient;

    public final int statusCode;

    public final Bundle extras;

    public BaseResultHandler(com.google.android.gms.common.internal.b_2 connectionClient, int statusCode, Bundle extras) {
        // Passes Boolean.TRUE as the held result, so the holder starts with a non-null result.
        super(connectionClient, Boolean.TRUE);
        this.connectionClient = connectionClient;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public abstract void onError(de.a_2 connectionResult);

    public abstract boolean hasResolution();

    @Override
    public final void onCancel() {
    }

    @Override
    public final void deliver(Object unused) {
        // Status 0: if hasResolution returns false, the client gets C(1, null) and onError gets
        // code 8. If it returns true, nothing more happens here.
        if (this.statusCode == 0) {
            if (!this.hasResolution()) {
                this.connectionClient.C(1, null);
                this.onError(new de.a_2(8, null));
            }
            return;
        }
        this.connectionClient.C(1, null);
        Bundle bundle = this.extras;
        // With null extras, the error is built with a null PendingIntent.
        PendingIntent pendingIntent = bundle != null ? (PendingIntent) bundle.getParcelable(NativeUtils.getString(2608)) : null;
        this.onError(new de.a_2(this.statusCode, pendingIntent));
    }
}
