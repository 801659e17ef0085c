/*
 * Takes the result of a weight read over binder and passes it, with the callback captured at
 * construction, to HiMelriLixApi.a. A non-empty list leads to code 0 and its first element as a
 * Float. A null or empty list, or a call to onFailure, leads to the filtered error code and its
 * message.
 */
package com.huawei.hihealth;

import android.util.Log;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$7 extends ICommonListener.Stub {
    public final HiMelriLixApi this$0;
    public final ResultCallback val$weightListener;

    public HiMelriLixApi$7(HiMelriLixApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$weightListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List dataList) {
        LogUtil.log("enter KitAPI getWeightImp onSuccess errorCode:", errorCode, "HiMelriLix");
        // Any list with one or more items counts as success whatever errorCode says, and only the
        // first item is used.
        if (dataList != null && dataList.size() > 0) {
            float weight = ((Float) dataList.get(0)).floatValue();
            Log.i("HiMelriLix", new StringBuilder("getWeightImpl onSuccess weight: ").append(weight).toString());
            HiMelriLixApi.a(this.this$0, this.val$weightListener, 0, Float.valueOf(weight));
            return;
        }
        // This is reached for a null or empty list, so a success call that carries no data reports
        // the same filtered code and message as onFailure.
        errorCode = HiHealthError.filterResultCode(errorCode);
        HiMelriLixApi.a(this.this$0, this.val$weightListener, errorCode, HiHealthError.getErrorMessage(errorCode));
    }

    @Override
    public void onFailure(int errorCode, List list) {
        Log.i(NativeUtils.getString(3380), "getWeightImpl onfailure");
        errorCode = HiHealthError.filterResultCode(errorCode);
        HiMelriLixApi.a(this.this$0, this.val$weightListener, errorCode, HiHealthError.getErrorMessage(errorCode));
    }
}
