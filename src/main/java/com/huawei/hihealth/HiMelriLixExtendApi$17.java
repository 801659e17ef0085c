/*
 * Hands an operate result on at once instead of waiting on a latch. retCode and the list are
 * stored in the caller's one-slot arrays, then passed to HiMelriLixExtendApi.a with the captured
 * callback, the code first filtered through HiHealthError.filterResultCode.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixExtendApi$17 extends IDataOperateListener.Stub {
    public final ResultCallback val$callback;
    public final int[] val$code;
    public final Object[] val$message;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$17(HiMelriLixExtendApi this$0, int[] code, Object[] message, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$code = code;
        this.val$message = message;
        this.val$callback = resultCallback;
    }

    @Override
    public void onResult(int retCode, List list) {
        LogUtil.log(NativeUtils.getString(4017), retCode, "HiMelriLixExtend");
        this.val$code[0] = retCode;
        this.val$message[0] = list;
        // The values are read back from the arrays just written, so the arrays and the values
        // passed on always match.
        HiMelriLixExtendApi.a(this.this$0, this.val$callback, HiHealthError.filterResultCode(this.val$code[0]), this.val$message[0]);
    }
}
