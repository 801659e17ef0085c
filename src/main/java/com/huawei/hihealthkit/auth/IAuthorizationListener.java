package com.huawei.hihealthkit.auth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;

import app.bridge.NativeUtils;

/**
* 鉴权相关的结果回调接口
*/
public interface IAuthorizationListener {
    /**
     * 接口结果回调
     * @param   errCode      错误码
     * @param   obj          鉴权相关（申请权限或授权状态）的结果
     */
    void onResult(int errCode, Object obj);

    /**
     * 结果回调处理，回调异常时以错误码33重新回调
     * @param   errCode      错误码
     * @param   errMsg       错误码对应的错误信息
     */
    default void handleResult(int errCode, Object errMsg) {
        // If onResult throws, it is called once more with code 33. An exception from that second
        // call is not caught and reaches the caller.
        try {
            onResult(errCode, errMsg);
        } catch (Exception e) {
            Log.e(NativeUtils.getString(5101), "onResultHandler Exception");
            onResult(33, HiHealthError.getErrorMessage(33));
        }
    }
}
