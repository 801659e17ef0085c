/*
 * Queued remote call whose constructor picks one of three operations. Type 0 clears a conditional
 * user property using a Bundle, type 1 fetches conditional user properties into a ResultCallback,
 * and type 2 reports the current screen for an Activity. execute reads the client's
 * measurementService at run time and throws NullPointerException if it is absent. It then forwards
 * name and origin together with the stored argument.
 */
package app.config;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

import app.bridge.NativeUtils;
import wrapper.ObjectWrapper;

public final class ConditionalPropertyTask extends ServiceTask {
    public final int type;
    public final MeasurementClient service;
    /**
     * Holds the Bundle, ResultCallback or Activity that matches type. The casts in execute and
     * onRemoteError depend on that pairing.
     */
    public final Object argument;
    public final String name;
    public final String origin;

    public ConditionalPropertyTask(MeasurementClient client, String str, String str2, Bundle bundle) {
        super(client, true);
        this.type = 0;
        this.service = client;
        this.name = str;
        this.origin = str2;
        this.argument = bundle;
    }

    public ConditionalPropertyTask(MeasurementClient client, String str, String str2, ResultCallback callback) {
        super(client, true);
        this.type = 1;
        this.service = client;
        this.name = str;
        this.origin = str2;
        this.argument = callback;
    }

    public ConditionalPropertyTask(MeasurementClient client, Activity activity, String str, String str2) {
        super(client, true);
        this.type = 2;
        this.service = client;
        this.argument = activity;
        this.name = str;
        this.origin = str2;
    }

    @Override
    public void onRemoteError() {
        // Only the callback variant reacts, receiving a null result so it still gets a reply. The
        // other types ignore the error.
        switch (type) {
            case 1:
                ((ResultCallback) argument).onResult(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void execute() throws RemoteException {
        switch (type) {
            case 0: {
                MeasurementService remote = service.measurementService;
                Objects.requireNonNull(remote, NativeUtils.a(418));
                remote.clearConditionalUserProperty(name, origin, (Bundle) argument);
                return;
            }
            case 1: {
                MeasurementService remote = service.measurementService;
                Objects.requireNonNull(remote, NativeUtils.a(418));
                remote.getConditionalUserProperties(name, origin, (ResultCallback) argument);
                return;
            }
            default: {
                MeasurementService remote = service.measurementService;
                Objects.requireNonNull(remote, NativeUtils.a(418));
                // Type 2 lands here. The Activity is wrapped in an ObjectWrapper before the call,
                // and timestamp is inherited from ServiceTask.
                remote.setCurrentScreen(new ObjectWrapper<>((Activity) argument), name, origin, timestamp);
                return;
            }
        }
    }
}
