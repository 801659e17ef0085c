package com.huawei.hihealthkit.auth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;

import app.bridge.NativeUtils;

/**
 * 获取授权回调
 */
public interface IDataAuthStatusListener {
    /**
     * 支持读写授权错误码的回调
     * @param resultCode    错误码
     * @param errMsg        错误码对应的错误信息
     * @param requestReadTypes 为判断是否授权读的数据类型
     * @param requestWriteTypes 为判断是否授权写的数据类型
     */
    void onResult(int resultCode, String errMsg, int[] requestReadTypes, int[] requestWriteTypes);

    /**
     * 支持读写授权错误码的回调，回调异常时以错误码33重新回调
     * @param resultCode    错误码
     * @param errMsg        错误码对应的错误信息
     * @param requestReadTypes 为判断是否授权读的数据类型
     * @param requestWriteTypes 为判断是否授权写的数据类型
     */
    default void handleResult(int resultCode, String errMsg, int[] requestReadTypes, int[] requestWriteTypes) {
        // If onResult throws, it is called once more with code 33 and null type arrays. An
        // exception from that second call is not caught.
        try {
            onResult(resultCode, errMsg, requestReadTypes, requestWriteTypes);
        } catch (Exception e) {
            Log.e(NativeUtils.getString(712), "onResultHandler Exception");
            onResult(33, HiHealthError.getErrorMessage(33), null, null);
        }
    }
}
