// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;

public class SettingController {
    /** Whether the Huawei Health app lets this app read its data: it does not. */
    public Task<Boolean> getHealthAppAuthorization() {
        return Task.forResult(Boolean.FALSE);
    }
}
