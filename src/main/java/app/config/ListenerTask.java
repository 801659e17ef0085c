/*
 * A service call that adds or removes a measurement-event listener on the client's connected
 * service, choosing by the mode given at construction. execute reads the service from the client
 * when it runs, not when the task is built. If the service is null at that moment, execute throws
 * NullPointerException with a fixed message.
 */
package app.config;

import android.os.RemoteException;

import java.util.Objects;

import app.bridge.NativeUtils;

public final class ListenerTask extends ServiceCall {
    public final int mode;
    public final MeasurementClient connector;
    public final ProfileBindingBase listener;

    public ListenerTask(MeasurementClient client, ProfileBindingBase listener, int mode) {
        super(client, true);
        this.mode = mode;
        this.connector = client;
        this.listener = listener;
    }

    // Mode 0 registers the listener, any other mode unregisters it.
    @Override
    public final void execute() throws RemoteException {
        if (this.mode != 0) {
            MeasurementService service = this.connector.service;
            Objects.requireNonNull(service, NativeUtils.a(254));
            service.unregisterOnMeasurementEventListener(this.listener);
            return;
        }
        MeasurementService service = this.connector.service;
        Objects.requireNonNull(service, NativeUtils.a(254));
        service.registerOnMeasurementEventListener(this.listener);
    }
}
