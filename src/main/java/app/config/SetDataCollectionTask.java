/*
 * Service call that passes the enabled value fixed at construction to the client's measurement
 * service. The service is read from the client when execute runs, and a null service throws
 * NullPointerException before any call is made.
 */
package app.config;

import android.os.RemoteException;

import java.util.Objects;

import app.bridge.NativeUtils;

public final class SetDataCollectionTask extends ServiceCall {
    public final MeasurementClient connector;
    public final boolean enabled;

    public SetDataCollectionTask(MeasurementClient client, boolean enabled) {
        super(client, true);
        this.connector = client;
        this.enabled = enabled;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = this.connector.service;
        Objects.requireNonNull(service, NativeUtils.a(280));
        service.setDataCollectionEnabled(this.enabled);
    }
}
