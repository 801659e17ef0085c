/*
 * Reports an authorization request's outcome to an IAuthorizationListener, sending either an error
 * message or the returned list.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.List;

public class HiMelriLixApi$2 extends IDataOperateListener.Stub {
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ IAuthorizationListener val$listener;

    public HiMelriLixApi$2(HiMelriLixApi api, IAuthorizationListener listener) {
        this.this$0 = api;
        this.val$listener = listener;
    }

    @Override
    public void onResult(int errorCode, List extraInfo) {
        // A failing code and a null list both take the error path with the filtered code; success
        // always reports 0, and an empty but non-null list counts as success.
        if (errorCode != 0 || extraInfo == null) {
            int errorCode2 = HiHealthError.filterResultCode(errorCode);
            this.val$listener.a(errorCode2, HiHealthError.getErrorMessage(errorCode2));
            return;
        }
        this.val$listener.a(0, extraInfo);
    }
}
