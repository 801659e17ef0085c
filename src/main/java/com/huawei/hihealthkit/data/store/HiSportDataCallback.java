/*
 * Sport data callback whose default handlers wrap onDataChanged and onResult, logging any
 * exception from an implementation and reporting it as onResult(33).
 */
package com.huawei.hihealthkit.data.store;

import android.os.Bundle;
import android.util.Log;

import app.bridge.NativeUtils;

public interface HiSportDataCallback {
    default void handleResult(int i) {
        try {
            onResult(i);
        } catch (Exception unused) {
            Log.e(NativeUtils.getString(6472), "onResultHandler Exception");
            onResult(33);
        }
    }

    default void handleDataChanged(int i, Bundle bundle) {
        try {
            onDataChanged(i, bundle);
        } catch (Exception unused) {
            Log.e("HiSportDataCallback", "onDataChangedHandler Exception");
            // If onResult(33) itself throws here, that exception escapes the handler because the
            // call sits outside the try.
            onResult(33);
        }
    }

    void onDataChanged(int i, Bundle bundle);

    void onResult(int i);
}
