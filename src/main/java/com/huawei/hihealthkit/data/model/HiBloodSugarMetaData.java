/*
 * Holds one confirmation flag for blood sugar data and renders it as a single-key JSON object
 * string, so whatever setConfirmed last stored is what toString emits.
 */
package com.huawei.hihealthkit.data.model;

import android.util.Log;

import app.bridge.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HiBloodSugarMetaData {
    private boolean confirmed = false;

    public void setConfirmed(boolean z) {
        this.confirmed = z;
    }

    @Override
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(NativeUtils.getString(1666), this.confirmed);
        } catch (JSONException unused) {
            // On a JSONException the error is only logged and the object, possibly still empty, is
            // returned.
            Log.e("HiBloodSugarMetaData", "HiBloodSugarMetaData toString JSONException");
        }
        return jSONObject.toString();
    }
}
