/*
 * Listener contract whose default handlers wrap onChange and onResult, so an exception thrown by
 * an implementation is logged and turned into onResult(33) instead of reaching the caller.
 */
package com.huawei.hihealthkit.data.store;

import android.util.Log;

import app.bridge.NativeUtils;

public interface HiRealTimeListener {
    default void handleResult(int i) {
        try {
            onResult(i);
        } catch (Exception unused) {
            Log.e(NativeUtils.getString(1820), "onResultHandler Exception");
            onResult(33);
        }
    }

    default void handleChange(int i, String str) {
        try {
            onChange(i, str);
        } catch (Exception unused) {
            Log.e("HiRealTimeListener", "onChangeHandler Exception");
            // A failure in onChange is reported through onResult, not by a retried onChange call.
            onResult(33);
        }
    }

    void onChange(int i, String str);

    void onResult(int i);
}
