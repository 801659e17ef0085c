// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.support.hwid;

import android.content.Intent;

import com.huawei.hms.support.feature.result.AbstractAuthResult;

public final class HuaweiIdAuthAPIManager {
    private HuaweiIdAuthAPIManager() {
    }

    public static final class HuaweiIdAuthAPIService {
        private HuaweiIdAuthAPIService() {
        }

        /** There is no HUAWEI ID on this machine, so a sign-in answer never carries a success. */
        public static AbstractAuthResult parseHuaweiIdFromIntent(Intent data) {
            return new AbstractAuthResult(false);
        }
    }
}
