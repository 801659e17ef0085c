/*
 * Adapts the real-time callback to a ResultCallback by way of HiMelriLixExtendApi.a. Unlike the
 * listener-based adapter, codes are not filtered: onResult passes the raw code with its error
 * message, and onChange passes the raw code with the JSON payload.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import app.bridge.NativeUtils;

public class HiMelriLixExtendApi$28 extends IRealTimeDataCallback.Stub {
    public final String val$apiName;
    public final ResultCallback val$resultCallback;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$28(HiMelriLixExtendApi this$0, String apiName, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$apiName = apiName;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(int resultCode) {
        Log.i("HiMelriLixExtend", new StringBuilder().append(this.val$apiName).append(NativeUtils.getString(3866)).append(resultCode).toString());
        // The payload is HiHealthError.getErrorMessage of the unfiltered code, so codes reach the
        // callback exactly as the service sent them.
        HiMelriLixExtendApi.a(this.this$0, this.val$resultCallback, resultCode, HiHealthError.getErrorMessage(resultCode));
    }

    @Override
    public void onChange(int errorCode, String jsonString) {
        HiMelriLixExtendApi.a(this.this$0, this.val$resultCallback, errorCode, jsonString);
    }
}
