// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class Bucket {
    private Bucket() {
    }

    public List<DataSet> getDataSets() {
        return Collections.emptyList();
    }
}
