/*
 * Binder proxy for IEventService that hands the binder and a constant string argument to
 * BaseBinderProxy.
 */
package app.config;

import android.os.IBinder;

import app.bridge.NativeUtils;

public final class EventServiceProxy extends BaseBinderProxy implements IEventService {
    public EventServiceProxy(IBinder iBinder) {
        super(iBinder, NativeUtils.a(6384));
    }
}
