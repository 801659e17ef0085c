package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

/**
 * Raw codes go to HiMelriLixApi.a. onResult derives the message from the code, and onChange keeps
 * the message it was given.
 */
public class HiMelriLixApi$23 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ ResultCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$23(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(918), errorCode, "HiMelriLix");
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
    }

    @Override
    public void onChange(int errorCode, String msg) {
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, msg);
    }
}
