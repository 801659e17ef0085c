// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {
    /** The one error this stand-in reports: no Samsung Health app on the device. */
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int errorCode;

    public HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Nothing on this machine can install or enable the app. */
    public boolean hasResolution() {
        return false;
    }

    public void resolve(Activity activity) {
    }
}
