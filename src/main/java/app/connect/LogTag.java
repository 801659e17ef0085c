/*
 * Checks a log tag at construction: it is passed to g_2.k, then a length of at most 23 characters
 * is passed to g_2.c.
 */
package app.connect;

import app.bridge.NativeUtils;

public final class LogTag {
    public LogTag(String s) {
        com.google.android.gms.common.internal.g_2.k(s, NativeUtils.getString(5789));
        com.google.android.gms.common.internal.g_2.c(s.length() <= 23, "tag \"%s\" is longer than the %d character maximum", s, Integer.valueOf(23));
    }
}
