/*
 * Collects read results into the caller's list, then completes the request through
 * com.huawei.hihealth.e.a_2.a with the filtered code, the status and that list.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.IuniversalCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixApi$32 extends IDataReadResultListener.Stub {
    public final /* synthetic */ MelriLixDictQuery val$melriLixDictQuery;
    public final /* synthetic */ List val$mList;
    public final /* synthetic */ IuniversalCallback val$resultCallback;
    public final /* synthetic */ HiMelriLixApi this$0;

    public HiMelriLixApi$32(HiMelriLixApi api, MelriLixDictQuery query, List list, IuniversalCallback callback) {
        this.this$0 = api;
        this.val$melriLixDictQuery = query;
        this.val$mList = list;
        this.val$resultCallback = callback;
    }

    @Override
    public void onResult(List data, int errCode, int status) {
        Log.i("HiMelriLix", NativeUtils.getString(736) + errCode);
        int result = HiHealthError.filterResultCode(errCode);
        // A null data list skips this call, but the completion call below still runs with whatever
        // the list already holds.
        if (data != null) {
            com.huawei.hihealth.e.a_2.a(this.this$0.a(this.val$melriLixDictQuery.getSampleType()), data, this.val$mList);
        }
        // This runs on every result, so each callback invocation also reaches the caller's
        // IuniversalCallback once.
        com.huawei.hihealth.e.a_2.a(result, status, this.val$mList, this.val$resultCallback);
    }
}
