// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth.data;

import java.util.Collections;
import java.util.List;

public final class SampleSet {
    private SampleSet() {
    }

    public List<SamplePoint> getSamplePoints() {
        return Collections.emptyList();
    }
}
