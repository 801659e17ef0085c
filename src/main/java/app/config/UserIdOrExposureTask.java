/*
 * Queued remote call for one name. Type 0 sets the user id with the inherited timestamp. Type 1
 * begins an ad unit exposure and any other type ends one, both using the inherited
 * elapsedRealtime.
 */
package app.config;

import android.os.RemoteException;

import java.util.Objects;

import app.bridge.NativeUtils;

public final class UserIdOrExposureTask extends ServiceTask {
    public final String name;
    public final int type;
    public final MeasurementClient client;

    public UserIdOrExposureTask(MeasurementClient measurementClient, String str, int i) {
        super(measurementClient, true);
        // Any int is accepted. Values other than 0 and 1, such as 2 or -1, take the end-exposure
        // branch.
        this.type = i;
        this.client = measurementClient;
        this.name = str;
    }

    @Override
    public final void execute() throws RemoteException {
        String message = NativeUtils.a(383);
        switch (type) {
            case 0: {
                MeasurementService remote = client.measurementService;
                // Throws NullPointerException when the client has no measurementService at run
                // time.
                Objects.requireNonNull(remote, message);
                remote.setUserId(name, timestamp);
                return;
            }
            case 1: {
                MeasurementService remote = client.measurementService;
                Objects.requireNonNull(remote, message);
                remote.beginAdUnitExposure(name, elapsedRealtime);
                return;
            }
            default: {
                MeasurementService remote = client.measurementService;
                Objects.requireNonNull(remote, message);
                remote.endAdUnitExposure(name, elapsedRealtime);
                return;
            }
        }
    }
}
