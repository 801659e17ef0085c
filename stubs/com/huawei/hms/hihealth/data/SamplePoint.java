// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth.data;

import java.util.concurrent.TimeUnit;

public final class SamplePoint {
    private SamplePoint() {
    }

    public Value getFieldValue(Field field) {
        return new Value(0f);
    }

    public long getStartTime(TimeUnit unit) {
        return 0L;
    }

    public long getEndTime(TimeUnit unit) {
        return 0L;
    }
}
