/*
 * Reads a gender value from a profile query and reports it, or an error, through HiMelriLixApi.a
 * with the caller's ResultCallback.
 */
package com.huawei.hihealth;

import android.util.Log;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$4 extends ICommonListener.Stub {
    public final /* synthetic */ ResultCallback val$genderListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$4(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$genderListener = callback;
    }

    @Override
    public void onSuccess(int errorCode, List profile) {
        LogUtil.log("enter KitAPI getGenderImpl onSuccess errorCode:", errorCode, "HiMelriLix");
        // A null or empty list counts as failure even on the success path and reports the filtered
        // code with its message.
        if (profile == null || profile.size() <= 0) {
            int errCode = HiHealthError.filterResultCode(errorCode);
            HiMelriLixApi.a(this.this$0, this.val$genderListener, errCode, HiHealthError.getErrorMessage(errCode));
            return;
        }
        // Only the first element is used; it must be a non-null Integer, or the cast or the
        // unboxing throws.
        int gender = (Integer) profile.get(0);
        // The code is forced to 0 here, whatever errorCode the service sent.
        HiMelriLixApi.a(this.this$0, this.val$genderListener, 0, Integer.valueOf(gender));
    }

    @Override
    public void onFailure(int errorCode, List reasons) {
        // The reasons list is ignored; only the filtered code and its standard message are
        // reported.
        Log.i(NativeUtils.getString(3403), "getGenderImpl onfailure");
        int errCode = HiHealthError.filterResultCode(errorCode);
        HiMelriLixApi.a(this.this$0, this.val$genderListener, errCode, HiHealthError.getErrorMessage(errCode));
    }
}
