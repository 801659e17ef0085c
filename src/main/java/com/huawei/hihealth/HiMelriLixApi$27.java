/*
 * Bridges sport-data callbacks to a HiSportDataCallback: data changes are logged and forwarded
 * with the raw code and the Bundle, while the final result is forwarded as a filtered code only.
 */
package com.huawei.hihealth;

import android.os.Bundle;
import android.util.Log;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

import app.bridge.NativeUtils;

public class HiMelriLixApi$27 extends ISportDataCallback.Stub {
    public final /* synthetic */ HiSportDataCallback val$callback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$27(HiMelriLixApi api, HiSportDataCallback callback) {
        this.this$0 = api;
        this.val$callback = callback;
    }

    @Override
    public void onDataChanged(int errCode, Bundle bundle) {
        Log.i("HiMelriLix", NativeUtils.getString(1003) + errCode);
        Log.i("HiMelriLix", "startRealTimeSportDataImpl onDataChanged bundle = " + bundle);
        // The code here is not filtered, unlike in onResult, so the callback receives the
        // service's code as is alongside the bundle.
        this.val$callback.a(errCode, bundle);
    }

    @Override
    public void onResult(int errCode) {
        LogUtil.log("startRealTimeSportDataImpl onResultHandler errCode = ", errCode, "HiMelriLix");
        this.val$callback.a(HiHealthError.filterResultCode(errCode));
    }
}
