// Stand-in: the Samsung Health data SDK is served by no registry here. Only the members the app
// calls, written from its callers; the Samsung Health app is treated as absent on this machine.
package com.samsung.android.sdk.healthdata;

/** A record of a read; none is ever returned here, so every property reads as empty. */
public class HealthData {
    public String getString(String key) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public float getFloat(String key) {
        return 0f;
    }
}
