// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private DataPoint() {
    }

    public long getStartTime(TimeUnit unit) {
        return 0L;
    }

    public long getEndTime(TimeUnit unit) {
        return 0L;
    }

    public Value getValue(Field field) {
        return new Value(0f);
    }
}
