/*
 * Reads a birthday value from a profile query and passes either that int or an error message
 * through HiMelriLixApi.a to the caller's ResultCallback.
 */
package com.huawei.hihealth;

import android.util.Log;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$5 extends ICommonListener.Stub {
    public final /* synthetic */ ResultCallback val$birthdayListener;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$5(HiMelriLixApi api, ResultCallback callback) {
        this.this$0 = api;
        this.val$birthdayListener = callback;
    }

    @Override
    public void onSuccess(int errorCode, List profile) {
        LogUtil.log("enter KitAPI getBirthdayImpl onSuccess errorCode:", errorCode, "HiMelriLix");
        // The success callback still fails when the list is null or empty, sending the filtered
        // code and the matching message.
        if (profile == null || profile.size() <= 0) {
            int errCode = HiHealthError.filterResultCode(errorCode);
            HiMelriLixApi.a(this.this$0, this.val$birthdayListener, errCode, HiHealthError.getErrorMessage(errCode));
            return;
        }
        // Only element 0 is read; it has to be a non-null Integer, otherwise the cast or the
        // unboxing throws before any callback.
        int birthday = (Integer) profile.get(0);
        // Success is reported with code 0, not the errorCode that arrived with onSuccess.
        HiMelriLixApi.a(this.this$0, this.val$birthdayListener, 0, Integer.valueOf(birthday));
    }

    @Override
    public void onFailure(int errorCode, List reasons) {
        // The failure reasons are not used; the caller sees only the filtered code and
        // HiHealthError's message for it.
        Log.i(NativeUtils.getString(3396), "getBirthdayImpl onfailure");
        int errCode = HiHealthError.filterResultCode(errorCode);
        HiMelriLixApi.a(this.this$0, this.val$birthdayListener, errCode, HiHealthError.getErrorMessage(errCode));
    }
}
