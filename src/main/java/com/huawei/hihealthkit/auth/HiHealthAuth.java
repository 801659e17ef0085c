/*
 * Checks and requests a user's read and write authorization for health data types through static
 * entry points, and the class cannot be instantiated. Each method runs the same guards in the same
 * order. A null callback is only logged and the call returns. A null context is reported through
 * the callback with code 4, and a missing health app with code 1. Only after these checks is the
 * request forwarded, with the callback passed on unchanged, to HiMelriLixExtendApi for a
 * HiHealthContext or to HiMelriLixApi for any other Context.
 */
package com.huawei.hihealthkit.auth;

import android.content.Context;
import android.util.Log;

import com.huawei.hihealth.HiMelriLixApi;
import com.huawei.hihealth.HiMelriLixExtendApi;
import com.huawei.hihealthkit.context.HiHealthContext;
import com.huawei.hihealthkit.util.CheckAppUtil;

import app.bridge.NativeUtils;

/**
* 鉴权相关的对外接口
*/
public class HiHealthAuth {
    /**
     * 禁止实例化
     */
    private HiHealthAuth() {
    }

    /**
     * 获取用户是否授权数据读写权限
     * @param context       上下文
     * @param dataType      某个健康数据类型
     * @param authCallback  结果处理回调
     */
    @Deprecated
    public static void getDataAuthStatus(Context context, int dataType, IAuthorizationListener authCallback) {
        // The log tag here comes from NativeUtils, while the other two methods log under the
        // literal "HiHealthAuth".
        String tag = NativeUtils.getString(1001);
        Log.i(tag, "HiHealthAuth: getDataAuthStatus");
        // The callback is checked first because every later failure is reported through it;
        // without one the request ends with only a warning.
        if (authCallback == null) {
            Log.w(tag, "getDataAuthStatus listener is null");
            return;
        }
        if (context == null) {
            authCallback.handleResult(4, "context is null");
            return;
        }
        // This check must follow the null-context check, since isAppInstalled is given the
        // context.
        boolean isHealthApkExisted = CheckAppUtil.isAppInstalled(context, CheckAppUtil.getHealthPackageName());
        if (!isHealthApkExisted) {
            authCallback.handleResult(1, "Health application does not exist");
            return;
        }
        // For example, a plain Activity context is not a HiHealthContext, so it takes the
        // HiMelriLixApi branch.
        if (context instanceof HiHealthContext) {
            HiMelriLixExtendApi.getInstance((HiHealthContext) context).getDataAuthStatus(dataType, authCallback);
        } else {
            HiMelriLixApi.getInstance(context).getDataAuthStatus(dataType, authCallback);
        }
    }

    /**
     * 获取用户是否授权数据读写权限
     *
     * @param context          上下文
     * @param requestReadTypes 为判断是否授权读的数据类型
     * @param requestWriteTypes 为判断是否授权写的数据类型
     * @param authCallback  结果处理回调
     */
    public static void getDataAuthStatusEx(
            Context context, int[] requestReadTypes, int[] requestWriteTypes, IDataAuthStatusListener authCallback) {
        Log.i("HiHealthAuth", "HiHealthAuth: getDataAuthStatusEx");
        if (authCallback == null) {
            Log.w("HiHealthAuth", "getDataAuthStatusEx listener is null");
            return;
        }
        // Early failures pass null for both type arrays, so the listener gets null rather than the
        // arrays that were sent in.
        if (context == null) {
            authCallback.handleResult(4, "context is null", null, null);
            return;
        }
        // If the health app is not installed, code 1 is reported before either API's getInstance
        // is reached.
        boolean isHealthApkExisted = CheckAppUtil.isAppInstalled(context, CheckAppUtil.getHealthPackageName());
        if (!isHealthApkExisted) {
            authCallback.handleResult(1, "Health application does not exist", null, null);
            return;
        }
        // The cast is needed because HiMelriLixExtendApi.getInstance takes a HiHealthContext, not
        // a plain Context.
        if (context instanceof HiHealthContext) {
            HiMelriLixExtendApi.getInstance((HiHealthContext) context)
                    .getDataAuthStatusEx(requestReadTypes, requestWriteTypes, authCallback);
        } else {
            HiMelriLixApi.getInstance(context).getDataAuthStatusEx(requestReadTypes, requestWriteTypes, authCallback);
        }
    }

    /**
     * 请求用户授权读写数据
     * @param context       上下文
     * @param requestReadTypes 请求授权读的数据类型
     * @param requestWriteTypes 请求授权写的数据类型
     * @param requestAuthCallback 结果处理回调
     */
    public static void requestAuthorization(
            Context context, int[] requestReadTypes, int[] requestWriteTypes,
            IAuthorizationListener requestAuthCallback) {
        Log.i("HiHealthAuth", "HiHealthAuth: requestAuthorization");
        if (requestAuthCallback == null) {
            Log.w("HiHealthAuth", "requestAuthorization listener is null");
            return;
        }
        // Uses the same code 4 as the status methods, so one listener can handle both kinds of
        // call.
        if (context == null) {
            requestAuthCallback.handleResult(4, "context is null");
            return;
        }
        boolean isHealthApkExisted = CheckAppUtil.isAppInstalled(context, CheckAppUtil.getHealthPackageName());
        if (!isHealthApkExisted) {
            requestAuthCallback.handleResult(1, "Health application does not exist");
            return;
        }
        // Both branches receive the read and write type arrays without any null or empty check
        // here.
        if (context instanceof HiHealthContext) {
            HiMelriLixExtendApi.getInstance((HiHealthContext) context)
                .requestAuthorization(requestReadTypes, requestWriteTypes, requestAuthCallback);
        } else {
            HiMelriLixApi.getInstance(context).requestAuthorization(requestReadTypes, requestWriteTypes, requestAuthCallback);
        }
    }
}
