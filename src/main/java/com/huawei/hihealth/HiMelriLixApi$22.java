/*
 * Routes real-time callbacks through HiMelriLixApi.a with the caller's ResultCallback and leaves
 * the codes unfiltered.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

public class HiMelriLixApi$22 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ ResultCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$22(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(927), errorCode, "HiMelriLix");
        // The message is looked up for the raw code, so it can differ from the one a filtered code
        // would give.
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
    }

    @Override
    public void onChange(int errorCode, String msg) {
        // Here the service's own message is kept instead of a looked-up one.
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, msg);
    }
}
