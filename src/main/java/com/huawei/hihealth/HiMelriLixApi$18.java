/*
 * Relays real-time results and changes to a HiRealTimeListener, always with filtered codes, using
 * the one-argument call for results and the two-argument call for data changes.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import app.bridge.NativeUtils;

public class HiMelriLixApi$18 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ HiRealTimeListener val$hiRealTimeListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$18(HiMelriLixApi api, HiRealTimeListener listener) {
        this.this$0 = api;
        this.val$hiRealTimeListener = listener;
    }

    @Override
    public void onResult(int errorCode) {
        // The log key comes from NativeUtils.getString; only the filtered code reaches the
        // listener, not the raw one.
        LogUtil.log(NativeUtils.getString(1226), errorCode, "HiMelriLix");
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode));
    }

    @Override
    public void onChange(int errorCode, String data) {
        // No logging on this path, and the data string passes through unchanged.
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode), data);
    }
}
