/*
 * Translates a data-authorization status result into an IDataAuthStatusListener call with a code,
 * a message, a write-status array and a read-status array.
 */
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IDataAuthStatusListener;

import java.util.Map;

import app.bridge.NativeUtils;

public class HiMelriLixApi$3 extends IBaseCallback.Stub {
    public final /* synthetic */ HiMelriLixApi this$0;
    public final /* synthetic */ IDataAuthStatusListener val$listener;

    public HiMelriLixApi$3(HiMelriLixApi api, IDataAuthStatusListener listener) {
        this.this$0 = api;
        this.val$listener = listener;
    }

    @Override
    public void onResult(int errorCode, Map extraInfo) {
        // Errors report the filtered code with its message and null for both arrays.
        if (errorCode != 0 || extraInfo == null) {
            int errorCode2 = HiHealthError.filterResultCode(errorCode);
            this.val$listener.a(errorCode2, HiHealthError.getErrorMessage(errorCode2), null, null);
            return;
        }
        int[] writeStatus = null;
        // Each array is taken only if the map holds an int[] under its key; a missing or
        // differently typed value leaves that slot null, yet the call still reports code 0 and
        // "success".
        if (extraInfo.get(NativeUtils.getString(3408)) instanceof int[]) {
            writeStatus = (int[]) extraInfo.get(NativeUtils.getString(3408));
        }
        int[] readStatus = null;
        if (extraInfo.get("readTypes") instanceof int[]) {
            readStatus = (int[]) extraInfo.get("readTypes");
        }
        this.val$listener.a(0, "success", writeStatus, readStatus);
    }
}
