/*
 * Base for the requests that Backend sends. Subclasses supply the headers and the full URLs
 * derived from the shared hosts list, and Backend walks that list in order.
 */
package com.huawei.agconnect.crash.symbol.lib.https;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.bridge.NativeUtils;

public abstract class Request {
    public abstract Map<String, String> getHeaders();
    public abstract List<String> getUrls();
    public List<String> hosts = new ArrayList<>();
    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public static boolean isHostValid(String host) {
        return host.startsWith(NativeUtils.getString(2187)) || host.startsWith("http://");
    }
}
