/*
 * Adapts real-time data callbacks to a HiRealTimeListener: onResult logs the code and passes it on
 * filtered, while onChange passes each filtered code with its data string and no log.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

import app.bridge.NativeUtils;

public class HiMelriLixApi$16 extends IRealTimeDataCallback.Stub {
    public final /* synthetic */ HiRealTimeListener val$hiRealTimeListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$16(HiMelriLixApi api, HiRealTimeListener listener) {
        this.this$0 = api;
        this.val$hiRealTimeListener = listener;
    }

    @Override
    public void onResult(int errorCode) {
        LogUtil.log(NativeUtils.getString(1241), errorCode, "HiMelriLix");
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode));
    }

    @Override
    public void onChange(int errorCode, String data) {
        // The data string is forwarded untouched; only the code goes through filterResultCode.
        this.val$hiRealTimeListener.a(HiHealthError.filterResultCode(errorCode), data);
    }
}
