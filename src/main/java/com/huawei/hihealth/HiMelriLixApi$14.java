/*
 * Captures a data-operation result into one-element arrays that the caller handed in, instead of
 * calling anyone back.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$14 extends IDataOperateListener.Stub {
    public final /* synthetic */ Object[] val$message;
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ int[] val$code;

    public HiMelriLixApi$14(HiMelriLixApi api, int[] code, Object[] message) {
        this.this$0 = api;
        this.val$code = code;
        this.val$message = message;
    }

    @Override
    public void onResult(int errCode, List resultList) {
        LogUtil.log(NativeUtils.getString(1252), errCode, "HiMelriLix");
        // Only index 0 is written, so each array needs a length of at least 1; a later result
        // overwrites an earlier one, and the list is stored as is, null included.
        this.val$code[0] = HiHealthError.filterResultCode(errCode);
        this.val$message[0] = resultList;
    }
}
