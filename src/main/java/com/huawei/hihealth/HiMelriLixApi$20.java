package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

/**
 * Both paths pass the raw, unfiltered code to HiMelriLixApi.a. onResult uses the standard message
 * for that code, and onChange uses the message from the service.
 */
public class HiMelriLixApi$20 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ ResultCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$20(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errorCode) {
        Log.i(NativeUtils.getString(946), "getDeviceListImpl onResultHandler");
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, HiHealthError.getErrorMessage(errorCode));
    }

    @Override
    public void onChange(int errorCode, String msg) {
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, msg);
    }
}
