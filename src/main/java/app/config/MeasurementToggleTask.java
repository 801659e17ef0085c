/*
 * Queued remote call with two modes. Type 0 sets measurement enabled or disabled from the stored
 * Boolean, or clears that setting when the Boolean is null. Type 1 installs an EventInterceptor.
 * Each branch reads the client's measurementService at run time and throws NullPointerException if
 * it is absent.
 */
package app.config;

import android.os.RemoteException;

import java.util.Objects;

import app.bridge.NativeUtils;

public final class MeasurementToggleTask extends ServiceTask {
    public final int type;
    public final MeasurementClient client;
    public final Object value;

    public MeasurementToggleTask(MeasurementClient measurementClient, Boolean bool) {
        super(measurementClient, true);
        this.type = 0;
        this.client = measurementClient;
        this.value = bool;
    }

    public MeasurementToggleTask(MeasurementClient measurementClient, EventInterceptor interceptor) {
        super(measurementClient, true);
        this.type = 1;
        this.client = measurementClient;
        this.value = interceptor;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (type) {
            case 0:
                // A null Boolean means clear rather than set. Both calls pass the timestamp
                // inherited from ServiceTask.
                if ((Boolean) value != null) {
                    MeasurementService remote = client.measurementService;
                    Objects.requireNonNull(remote, NativeUtils.a(396));
                    remote.setMeasurementEnabled(((Boolean) value).booleanValue(), timestamp);
                } else {
                    MeasurementService remote = client.measurementService;
                    Objects.requireNonNull(remote, NativeUtils.a(396));
                    remote.clearMeasurementEnabled(timestamp);
                }
                return;
            // Any type other than 0 lands here, though the constructors only ever set 1.
            default: {
                MeasurementService remote = client.measurementService;
                Objects.requireNonNull(remote, NativeUtils.a(396));
                remote.setEventInterceptor((EventInterceptor) value);
                return;
            }
        }
    }
}
