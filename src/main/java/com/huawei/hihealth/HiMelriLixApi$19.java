/*
 * Passes real-time callbacks on to a HiRealTimeListener after filtering their codes; results are
 * logged with a key from NativeUtils.getString, and data changes carry their string unchanged.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import app.bridge.NativeUtils;

public class HiMelriLixApi$19 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ HiRealTimeListener val$hiRealTimeListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$19(HiMelriLixApi api, HiRealTimeListener listener) {
        this.this$0 = api;
        this.val$hiRealTimeListener = listener;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(1219), errorCode, "HiMelriLix");
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode));
    }

    @Override
    public void onChange(int errorCode, String data) {
        // Unlike onResult, this path writes no log entry, and the data string is handed on as
        // received.
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode), data);
    }
}
