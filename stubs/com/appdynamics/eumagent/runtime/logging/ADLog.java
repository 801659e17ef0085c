/* Stand-in for the AppDynamics agent's logger (SDK not served here): writes to logcat. */
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

/**
 * Every method writes to logcat under the tag ADLog whatever the level; the level only sets what
 * the two enabled checks return.
 */
public final class ADLog {
    private static int level = 0;

    public static void setLoggingLevel(int loggingLevel) {
        level = loggingLevel;
    }

    public static boolean isInfoLoggingEnabled() {
        return level >= 2;
    }

    public static boolean isVerboseLoggingEnabled() {
        return level >= 3;
    }

    public static void logInfo(String message) {
        Log.i("ADLog", message);
    }

    public static void logVerbose(String message) {
        Log.v("ADLog", message);
    }

    public static void log(int priority, String format, Object... args) {
        Log.d("ADLog", String.format(format, args));
    }

    public static void logAgentError(String message) {
        Log.e("ADLog", message);
    }

    public static void logAgentError(String message, Throwable error) {
        Log.e("ADLog", message, error);
    }
}
