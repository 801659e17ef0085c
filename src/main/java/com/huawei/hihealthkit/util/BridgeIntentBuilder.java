/*
 * Builds an Intent that opens BridgeClientActivity in the caller's own package, carrying a JSON
 * request string only after it parses and has the target package, target activity and request data
 * keys; any failure is logged and returns null.
 */
package com.huawei.hihealthkit.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hihealthkit.BridgeClientActivity;

import app.bridge.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeIntentBuilder {

    public static Intent getBridgeIntent(Context context, String str) {
        // Log tag
        String tag = NativeUtils.getString(5370);

        if (context == null) {
            Log.w(tag, "getBridgeIntent context is null");
            return null;
        }

        try {
            JSONObject obj = new JSONObject(str);
            // The parsed object serves only this key check; the original string is what goes into
            // the extra.
            if (!obj.has("target_package_name") ||
                    !obj.has("target_activity_name") ||
                    !obj.has("request_data")) {
                Log.w(tag, "getBridgeIntent targetAuthJson is invalid");
                return null;
            }
        } catch (JSONException ex) {
            Log.e(tag, "getBridgeIntent JSONException");
            return null;
        }

        String contextStr = context.getPackageName();

        Intent newIntent = new Intent();
        // Package and class both come from the given context, so the intent stays inside the
        // calling app.
        newIntent.setPackage(contextStr);
        newIntent.setClass(context, BridgeClientActivity.class);
        // FLAG_ACTIVITY_NEW_TASK
        newIntent.setFlags(268435456);
        newIntent.putExtra("request_target", str);
        return newIntent;
    }
}
