/*
 * Stand-in for the AppDynamics agent's runtime entry point (SDK not served here): the start-up
 * state that the app's code reads and sets, breadcrumbs, and network-request trackers that are
 * kept in memory only.
 */
package com.appdynamics.eumagent.runtime;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.beacon.d1_2;
import app.beacon.l2_2;
import app.beacon.t0_2;
import app.beacon.v0_2;
import app.beacon.w0_2;

public final class a_2 {
    /** The agent's event bus; this stand-in has none. */
    public static Object i;
    public static l2_2 j;
    public static d1_2 l;
    public static v0_2 m;
    public static t0_2 n;
    public static w0_2 o;
    public static boolean p;
    public static Object q;
    public static int r;
    public static ScheduledThreadPoolExecutor s;
    /** Breadcrumbs left by the app, as "name: value". */
    public static final List<String> breadcrumbs = new ArrayList<>();

    /** Returns the build id of the app for this configuration. */
    public static String a(AgentConfiguration configuration) {
        return String.valueOf(configuration.appKey);
    }

    /** Leaves a breadcrumb. */
    public static void d(String name, String value) {
        synchronized (breadcrumbs) {
            breadcrumbs.add(name + ": " + value);
        }
    }

    /** Starts tracking one network request. */
    public static HttpRequestTracker c(URL url) {
        return new HttpRequestTracker(url);
    }

    public static final class HttpRequestTracker {
        public final URL url;
        public int responseCode;
        public String error;
        public boolean done;

        HttpRequestTracker(URL url) {
            this.url = url;
        }

        public HttpRequestTracker withResponseCode(int code) {
            responseCode = code;
            return this;
        }

        public HttpRequestTracker withError(String message) {
            error = message;
            return this;
        }

        public void reportDone() {
            done = true;
        }
    }

    /** The agent's start-up task; the stand-in has nothing to upload. */
    public static final class b_2 implements Runnable {
        public b_2(AgentConfiguration configuration, String appBuildId, ScheduledExecutorService executor) {
        }

        @Override
        public void run() {
        }
    }
}
