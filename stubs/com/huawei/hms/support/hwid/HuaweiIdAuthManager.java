// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.support.hwid;

import android.content.Context;

import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    private HuaweiIdAuthManager() {
    }

    public static AuthHuaweiId getExtendedAuthResult(HiHealthOptions options) {
        return new AuthHuaweiId();
    }

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }
}
