/*
 * Reads a height value from a profile query, logs it, and reports it or an error through
 * HiMelriLixApi.a to the caller's ResultCallback.
 */
package com.huawei.hihealth;

import android.util.Log;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$6 extends ICommonListener.Stub {
    public final /* synthetic */ ResultCallback val$heightListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$6(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$heightListener = callback;
    }

    @Override
    public void onSuccess(int errorCode, List profile) {
        LogUtil.log("getHeightImpl:onSuccess errorCode:", errorCode, "HiMelriLix");
        // An absent or empty profile list is treated as an error here, reporting the filtered code
        // and its message instead of a height.
        if (profile == null || profile.size() <= 0) {
            int errCode = HiHealthError.filterResultCode(errorCode);
            HiMelriLixApi.a(this.this$0, this.val$heightListener, errCode, HiHealthError.getErrorMessage(errCode));
            return;
        }
        // Only the first element counts; a null or non-Integer element throws before anything is
        // logged or reported.
        int height = ((Integer) profile.get(0)).intValue();
        LogUtil.log("getHeightImpl height: ", height, "HiMelriLix");
        // Code 0 is sent regardless of the errorCode that came with onSuccess.
        HiMelriLixApi.a(this.this$0, this.val$heightListener, 0, Integer.valueOf(height));
    }

    @Override
    public void onFailure(int errorCode, List reasons) {
        // The reasons list goes unused; the callback gets the filtered code and the standard
        // message for it.
        Log.i(NativeUtils.getString(3389), "getHeightImpl onfailure");
        int errCode = HiHealthError.filterResultCode(errorCode);
        HiMelriLixApi.a(this.this$0, this.val$heightListener, errCode, HiHealthError.getErrorMessage(errCode));
    }
}
