/*
 * Passes a common callback's code and string result straight to the ResultCallback, with no
 * filtering, logging or routing through HiMelriLixApi.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.listener.ResultCallback;

public class HiMelriLixApi$24 extends ICommonCallback.Stub {
    public final /* synthetic */ ResultCallback val$callback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$24(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, String result) {
        this.val$callback.a(errorCode, result);
    }
}
