// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }

    public int asInt() {
        return (int) value;
    }
}
