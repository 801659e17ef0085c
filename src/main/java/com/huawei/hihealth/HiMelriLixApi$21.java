package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

/**
 * Codes reach HiMelriLixApi.a unfiltered. onResult uses HiHealthError's message for the code,
 * while onChange passes through the service's own message.
 */
public class HiMelriLixApi$21 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ ResultCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$21(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(936), errorCode, "HiMelriLix");
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
    }

    @Override
    public void onChange(int resultCode, String msg) {
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, resultCode, msg);
    }
}
