/*
 * Turns an authorization result into a listener call; the listener always gets the filtered code
 * and the message for that filtered code, never the raw code.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.Map;

import app.bridge.NativeUtils;

/**
 * Authorization callback that may pass a parsed value to HiMelriLixApi.a before it notifies the
 * listener.
 */
public class HiMelriLixApi$1 extends IBaseCallback.Stub {
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ IAuthorizationListener val$listener;

    public HiMelriLixApi$1(HiMelriLixApi api, IAuthorizationListener listener) {
        this.this$0 = api;
        this.val$listener = listener;
    }

    @Override
    public void onResult(int errorCode, Map extraInfo) {
        // All three conditions must hold: code 0, a non-null map, and a String stored under the
        // key fetched through NativeUtils.getString; that string must be a decimal integer or
        // parseInt throws before the listener is reached.
        if (!(errorCode != 0 || extraInfo == null || !(extraInfo.get(NativeUtils.getString(3432)) instanceof String))) {
            HiMelriLixApi.a(this.this$0, Integer.parseInt((String) extraInfo.get(NativeUtils.getString(3432))));
        }
        int errorCode2 = HiHealthError.filterResultCode(errorCode);
        this.val$listener.a(errorCode2, HiHealthError.getErrorMessage(errorCode2));
    }
}
