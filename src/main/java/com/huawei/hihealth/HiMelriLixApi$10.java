/*
 * Logs a data-operation result under the HiMelriLix tag, then forwards the filtered code and the
 * untouched result list straight to the caller's callback.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$10 extends IDataOperateListener.Stub {
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ ResultCallback val$resultCallback;

    public HiMelriLixApi$10(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errCode, List resultList) {
        LogUtil.log(NativeUtils.getString(1171), errCode, "HiMelriLix");
        // The list is passed on as received, so a null list reaches the callback as null.
        this.val$resultCallback.a(HiHealthError.filterResultCode(errCode), resultList);
    }
}
