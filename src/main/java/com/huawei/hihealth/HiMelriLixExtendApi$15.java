/*
 * Lets a blocked caller receive an operate result: it stores retCode and the list into the
 * one-slot arrays the caller shares, then releases the CountDownLatch that the caller waits on.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.bridge.NativeUtils;

public class HiMelriLixExtendApi$15 extends IDataOperateListener.Stub {
    public final CountDownLatch val$latch;
    public final int[] val$code;
    public final Object[] val$message;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$15(HiMelriLixExtendApi this$0, int[] code, Object[] message, CountDownLatch latch) {
        this.this$0 = this$0;
        this.val$code = code;
        this.val$message = message;
        this.val$latch = latch;
    }

    @Override
    public void onResult(int retCode, List list) {
        LogUtil.log(NativeUtils.getString(3988), retCode, "HiMelriLixExtend");
        // The holders are filled before countDown, so a thread returning from await on this latch
        // sees both values.
        this.val$code[0] = retCode;
        this.val$message[0] = list;
        if (retCode != 0) {
            // On a non-zero code the latch is handed to HiMelriLixExtendApi.a before it is
            // counted down below.
            HiMelriLixExtendApi.a(this.this$0, this.val$latch);
        }
        if (this.val$latch.getCount() > 0) {
            this.val$latch.countDown();
        }
    }
}
