package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

/**
 * Like the direct forwarders, but the filtered code and the list go through HiMelriLixApi.a with
 * the callback instead of straight to it.
 */
public class HiMelriLixApi$11 extends IDataOperateListener.Stub {
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ ResultCallback val$resultCallback;

    public HiMelriLixApi$11(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(int errCode, List resultList) {
        LogUtil.log(NativeUtils.getString(1157), errCode, "HiMelriLix");
        HiMelriLixApi.a(this.this$0, this.val$resultCallback, HiHealthError.filterResultCode(errCode), resultList);
    }
}
