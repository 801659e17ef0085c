/*
 * Turns a common callback result into a one-argument HiSportDataCallback call that carries the
 * filtered code.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

import app.bridge.NativeUtils;

public class HiMelriLixApi$28 extends ICommonCallback.Stub {
    public final /* synthetic */ HiSportDataCallback val$callback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$28(HiMelriLixApi api, HiSportDataCallback callback) {
        this.this$0 = api;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errorCode, String jsonData) {
        LogUtil.log(NativeUtils.getString(999), errorCode, "HiMelriLix");
        // The jsonData string is dropped; only the filtered code reaches the sport-data callback.
        this.val$callback.a(HiHealthError.filterResultCode(errorCode));
    }
}
