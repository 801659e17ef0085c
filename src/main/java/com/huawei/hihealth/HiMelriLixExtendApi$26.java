/*
 * Handles one read result for a dictionary query. A non-null list goes to a_2.a with the shared
 * list val$mList and the value this$0.a gives for the query's sample type. Then, on every call,
 * a_2.a receives the filtered code, resultType, that same list and the callback.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.e.a_2;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.IuniversalCallback;

import java.util.List;

import app.bridge.NativeUtils;

public class HiMelriLixExtendApi$26 extends IDataReadResultListener.Stub {
    public final MelriLixDictQuery val$melriLixDictQuery;
    public final List val$mList;
    public final IuniversalCallback val$resultCallback;
    public final HiMelriLixExtendApi this$0;

    public HiMelriLixExtendApi$26(HiMelriLixExtendApi this$0, MelriLixDictQuery melriLixDictQuery, List list, IuniversalCallback iuniversalCallback) {
        this.this$0 = this$0;
        this.val$melriLixDictQuery = melriLixDictQuery;
        this.val$mList = list;
        this.val$resultCallback = iuniversalCallback;
    }

    @Override
    public void onResult(List dataList, int errorCode, int resultType) {
        Log.i(NativeUtils.getString(3837), "enter KitAPI queryDataImp onSuccess");
        int code = HiHealthError.filterResultCode(errorCode);
        if (dataList != null) {
            a_2.a(this.this$0.a(this.val$melriLixDictQuery.getSampleType()), dataList, this.val$mList);
        }
        // This runs even when dataList is null, so the callback path gets the filtered code
        // together with whatever val$mList already holds.
        a_2.a(code, resultType, this.val$mList, this.val$resultCallback);
    }
}
