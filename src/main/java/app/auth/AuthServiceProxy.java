/*
 * Holds a remote binder and returns it from asBinder(); the binder is the proxy's only state.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy implements IInterface {
    public final IBinder remote;

    public AuthServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
