/*
 * Fills the one-slot code and message arrays shared with the caller, then calls countDown on
 * whatever HiMelriLixExtendApi.c returns for the owning instance.
 */
package com.huawei.hihealth;

import app.health.dispatch.LogUtil;

import java.util.List;

import app.bridge.NativeUtils;

/**
 * Puts the result in the caller's holders, then releases the latch returned by
 * HiMelriLixExtendApi.c.
 */
public class HiMelriLixExtendApi$16 extends IDataOperateListener.Stub {
    public final int[] val$code;
    public final Object[] val$message;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$16(HiMelriLixExtendApi this$0, int[] code, Object[] message) {
        this.this$0 = this$0;
        this.val$code = code;
        this.val$message = message;
    }

    @Override
    public void onResult(int retCode, List list) {
        LogUtil.log(NativeUtils.getString(4011), retCode, "HiMelriLixExtend");
        this.val$code[0] = retCode;
        this.val$message[0] = list;
        // c is called once for the null check and again for countDown. If it returns null, the
        // holders are filled but nothing is counted down.
        if (HiMelriLixExtendApi.c(this.this$0) != null) {
            HiMelriLixExtendApi.c(this.this$0).countDown();
        }
    }
}
