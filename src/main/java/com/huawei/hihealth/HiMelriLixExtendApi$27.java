/*
 * Adapts the service's real-time data callback to a HiRealTimeListener. onResult passes on a
 * status code, and onChange passes on a code with its JSON payload. Both codes go through
 * HiHealthError.filterResultCode before they reach the listener.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import app.bridge.NativeUtils;

public class HiMelriLixExtendApi$27 extends IRealTimeDataCallback.Stub {
    public final String val$apiName;
    public final HiRealTimeListener val$hiRealTimeListener;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$27(HiMelriLixExtendApi this$0, String apiName, HiRealTimeListener hiRealTimeListener) {
        this.this$0 = this$0;
        this.val$apiName = apiName;
        this.val$hiRealTimeListener = hiRealTimeListener;
    }

    @Override
    public void onResult(int errorCode) {
        // apiName only tags this log line, so results from different real-time calls can be told
        // apart.
        Log.i("HiMelriLixExtend", new StringBuilder().append(this.val$apiName).append(NativeUtils.getString(3840)).append(errorCode).toString());
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode));
    }

    @Override
    public void onChange(int errorCode, String jsonString) {
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode), jsonString);
    }
}
