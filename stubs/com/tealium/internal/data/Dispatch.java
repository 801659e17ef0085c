/*
 * Stand-in for the tag-management SDK's dispatch (the SDK is not served by any registry here).
 * It holds the data of one tracked call, kept in memory; nothing is sent.
 */
package com.tealium.internal.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Dispatch {
    private final Map<String, Object> data;

    public Dispatch(Map<String, ?> data) {
        this.data = new HashMap<>(data);
    }

    public String toJsonString() {
        return new JSONObject(data).toString();
    }
}
