/*
 * Handles one read result on the binder thread. Which branch runs depends only on whether the list
 * is null, not on errorCode or resultType.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.bridge.NativeUtils;

/**
 * Listener for the sleep/wake time query. It forwards records filled through HiMelriLixApi.b to
 * the captured callback.
 */
public class HiMelriLixApi$8 extends IDataReadResultListener.Stub {
    public final HiMelriLixApi this$0;
    public final ResultCallback val$resultCallback;

    public HiMelriLixApi$8(HiMelriLixApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(List dataList, int errorCode, int resultType) {
        Log.i(NativeUtils.getString(3369), "enter KitAPI querySleepWakeTimeImpl onSuccess");
        try {
            if (dataList != null) {
                Log.i(NativeUtils.getString(3369), new StringBuilder("datas size =").append(dataList.size()).append(", error code = ").append(errorCode).toString());
                // The initial capacity of 10 only sizes the backing array; the list starts empty
                // and is handed to HiMelriLixApi.b along with the received data.
                List sppDataList = new ArrayList(10);
                HiMelriLixApi.b(this.this$0, dataList, sppDataList);
                // The raw errorCode is forwarded even when it is non-zero, as long as the list
                // itself was non-null.
                this.val$resultCallback.a(errorCode, sppDataList);
                return;
            }
            Log.w(NativeUtils.getString(3369), "dataList is null");
            HiMelriLixApi.a(this.this$0, this.val$resultCallback, errorCode, null);
        } catch (Exception e) {
            Log.w(NativeUtils.getString(3369), "query sleep wake time exception");
        }
    }
}
