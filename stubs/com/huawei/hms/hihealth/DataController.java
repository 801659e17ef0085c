// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;

public class DataController {
    /** Health Kit is not authorised here: every read fails. */
    public Task<SampleSet> readDailySummation(DataType dataType, int startDate, int endDate) {
        return Task.forException(new SecurityException("Huawei Health Kit is not authorised"));
    }
}
