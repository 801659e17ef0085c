/*
 * Forwards real-time callbacks to the given HiRealTimeListener and filters every code through
 * HiHealthError first; the one-argument result is logged, but a change with its data string is
 * not.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import app.bridge.NativeUtils;

public class HiMelriLixApi$17 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ HiRealTimeListener val$hiRealTimeListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$17(HiMelriLixApi api, HiRealTimeListener listener) {
        this.this$0 = api;
        this.val$hiRealTimeListener = listener;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(1235), errorCode, "HiMelriLix");
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode));
    }

    @Override
    public void onChange(int errorCode, String data) {
        // Each change notification makes exactly one listener call, so changes reach the listener
        // as often as they arrive.
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode), data);
    }
}
