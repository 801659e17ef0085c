// Stand-in: Huawei HMS (Health Kit and account kit) is served by no registry here. Only the members
// the app calls, written from its callers; HMS Core and the Huawei Health app are treated as absent
// or not authorised on this machine.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService implements AuthService {
    /** No HUAWEI ID is signed in on this machine. */
    public Task<AuthHuaweiId> silentSignIn() {
        return Task.forException(new IllegalStateException("No HUAWEI ID signed in"));
    }

    /** An intent that no installed activity answers: there is no HMS Core to sign in with. */
    @Override
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }
}
