package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

/**
 * The code and JSON string go to HiMelriLixApi.a unfiltered, unlike the sport-data variant.
 */
public class HiMelriLixApi$29 extends ICommonCallback.Stub {
    public final /* synthetic */ ResultCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$29(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errCode, String jsonData) {
        LogUtil.log(NativeUtils.getString(994), errCode, "HiMelriLix");
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errCode, jsonData);
    }
}
